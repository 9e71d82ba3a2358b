/*
 * A click action that either proceeds at once or asks for confirmation. Without confirmation it
 * calls onProceed with the stored context and then onCancel; otherwise it only sets confirmState
 * to true.
 */
package com.brinetia.ui.view.dialog

import android.content.Context
import androidx.compose.runtime.MutableState

class DialogConfirmAction(
    private val needsConfirmation: Boolean,
    private val onProceed: (Context) -> Unit,
    private val context: Context,
    private val onCancel: () -> Unit,
    private val confirmState: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        if (!needsConfirmation) {
            onProceed(context)
            onCancel()
        } else {
            confirmState.value = true
        }
    }
}

/*
 * A callback that hides a dialog by setting the shared visibleState to false.
 */
package com.brinetia.ui.view.dialog

import androidx.compose.runtime.MutableState

class HideDialogAction(
    private val visibleState: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}

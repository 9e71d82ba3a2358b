/*
 * A composable function object that passes its six constructor values unchanged to
 * DialogVisibility, so a dialog can be built as a value and composed later.
 */
package com.brinetia.ui.view.dialog

import android.content.Context
import androidx.compose.runtime.Composable

class DialogContentLambda(
    private val visible: Boolean,
    private val onDismissRequest: () -> Unit,
    private val onValueChange: (Context) -> Unit,
    private val onSecondaryChange: (Context) -> Unit,
    private val titleContent: (@Composable (() -> Unit) -> Unit)?,
    private val actionContent: @Composable (() -> Unit) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The class holds no remembered state, so each composition rebuilds DialogVisibility from
        // the values captured at construction.
        DialogVisibility(
            visible = visible,
            onDismissRequest = onDismissRequest,
            onValueChange = onValueChange,
            onSecondaryChange = onSecondaryChange,
            titleContent = titleContent,
            actionContent = actionContent
        )
    }
}

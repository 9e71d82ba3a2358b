/*
 * A composable function object that shows a dialog through DialogVisibility, handing it the
 * dismiss callback, the two context handlers (which default to handlers built from type) and the
 * optional title. Its body is wrapped in DialogBodyContent with the dialog properties.
 */
package com.brinetia.ui.view.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

class BrinetiaDialogLambda(
    private val type: String,
    private val cancelable: Boolean = false,
    private val properties: DialogProperties = DialogProperties(),
    private val onDismiss: () -> Unit = DismissNoOp,
    private val onDismissRequest: (context: Context) -> Unit = TypeClickHandler(type),
    private val onSecondaryAction: (context: Context) -> Unit = TypeCancelHandler(type),
    private val titleContent: (@Composable (() -> Unit) -> Unit)? = null,
    private val content: @Composable (() -> Unit) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // DialogVisibility supplies a dismiss lambda to actionContent, which forwards it to
        // DialogBodyContent so the body content can close the dialog itself.
        DialogVisibility(
            visible = cancelable,
            onDismissRequest = onDismiss,
            onValueChange = onDismissRequest,
            onSecondaryChange = onSecondaryAction,
            titleContent = titleContent,
            actionContent = { dismiss ->
                DialogBodyContent(
                    properties = properties,
                    dismiss = dismiss,
                    content = content
                )
            }
        )
    }
}

/*
 * Composes dialog content with a confirm action and draws the optional body only while a shared
 * boolean state is true; that state starts false and is handed to both actions.
 */
package com.brinetia.ui.view.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun DialogVisibility(
    visible: Boolean = true,
    onCancel: () -> Unit = DialogDefaults.onCancel,
    onShow: DialogEffect,
    onProceed: (Context) -> Unit,
    dialogBody: DialogBody? = null,
    content: @Composable (DialogConfirmAction) -> Unit
) {
    val ctx = LocalContext.current
    val showBody = remember {
        mutableStateOf(false)
    }
    // Keyed on a constant, so onShow runs once on entering composition, not on each recomposition.
    LaunchedEffect(true) { onShow(ctx) }
    // showBody starts false, so the footer stays hidden until it turns true and a body exists.
    if (showBody.value && dialogBody != null) {
        // The showBody state object is remembered, so this action is kept across recompositions.
        val hideAction = remember(showBody) { HideDialogAction(showBody) }
        dialogBody(hideAction)
    }
    // Gets the same showBody state that gates the body above.
    content(DialogConfirmAction(visible, onProceed, ctx, onCancel, showBody))
}

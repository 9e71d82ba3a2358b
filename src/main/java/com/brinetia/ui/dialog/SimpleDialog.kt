package com.brinetia.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.brinetia.ui.view.text.H4Text

/**
 * A DialogFrame with a text title. Keeping title an AnnotatedString lets styled spans reach
 * H4Text; content fills the body.
 */
@Composable
fun SimpleDialog(
    title: AnnotatedString,
    confirmText: AnnotatedString? = null,
    onConfirm: () -> Unit = {},
    dismissText: AnnotatedString? = null,
    onDismiss: () -> Unit = {},
    cancelable: Boolean = false,
    content: @Composable () -> Unit
) {
    // Only the title gets H4Text styling here. Buttons, callbacks and cancelability pass to
    // DialogFrame unchanged, with no-op callbacks and a non-cancelable dialog by default.
    DialogFrame(
        title = { H4Text(title) },
        confirmText = confirmText,
        onConfirm = onConfirm,
        dismissText = dismissText,
        onDismiss = onDismiss,
        cancelable = cancelable,
        content = content
    )
}

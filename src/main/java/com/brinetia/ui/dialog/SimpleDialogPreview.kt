/*
 * Renders DialogFrame directly, not through SimpleDialog, with an empty title and content, so only
 * the "Ok" and "No" buttons show.
 */
package com.brinetia.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Composable
private fun SimpleDialogPreview() {
    DialogFrame(
        title = {},
        confirmText = AnnotatedString("Ok"),
        dismissText = AnnotatedString("No"),
        content = {}
    )
}

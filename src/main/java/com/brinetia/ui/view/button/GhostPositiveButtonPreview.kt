/*
 * Previews the positive ghost button inside UiTheme, with sample text and a click handler that
 * does nothing.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.brinetia.ui.style.UiTheme

@Composable
@Preview
private fun GhostPositiveButtonPreview() = UiTheme {
    GhostPositiveButton(
        text = AnnotatedString("Ghost positive button"),
        onClick = {}
    )
}

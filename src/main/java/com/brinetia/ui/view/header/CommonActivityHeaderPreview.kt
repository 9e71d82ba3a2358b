/*
 * Previews CommonActivityHeader with sample title text and an empty back callback, without a theme
 * wrapper.
 */
package com.brinetia.ui.view.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun HeaderPreview() {
    CommonActivityHeader(
        title = AnnotatedString("Screen title"),
        onBackPressed = {}
    )
}

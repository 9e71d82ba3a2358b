/*
 * Preview of the picker inside UiTheme, backed by a remembered local state that starts at 26.
 */
package com.brinetia.ui.view.scroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.brinetia.ui.style.UiTheme

@Composable
@Preview
private fun PickerPreviewWrapper() {
    val state = remember { mutableStateOf(26) }
    UiTheme {
        PickerPreviewContent(state)
    }
}

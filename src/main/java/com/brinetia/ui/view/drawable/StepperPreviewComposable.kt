/*
 * Renders StepperRow inside UiTheme for the tooling preview, with five dots and the first one
 * selected.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brinetia.ui.style.UiTheme

@Preview
@Composable
private fun StepperPreviewComposable() {
    UiTheme {
        StepperRow(
            count = 5,
            selected = 0
        )
    }
}

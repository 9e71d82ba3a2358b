/*
 * Renders ProgressStickerTutorial inside UiTheme with a fixed anchor, a plain Modifier and a click
 * handler that does nothing.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brinetia.ui.style.UiTheme

private class StickerTutorialPreviewLambda {

    @Composable
    operator fun invoke() {
        // The anchor is passed as the Dp's bare float.
        UiTheme {
            // The anchor is 290.dp less 56.dp, which is 234.
            ProgressStickerTutorial(anchor = 290.dp.minus(56.dp).value, modifier = Modifier, onClick = {})
        }
    }
}

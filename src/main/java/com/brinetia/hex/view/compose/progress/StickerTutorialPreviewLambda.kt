package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.brinetia.ui.style.UiTheme

private class StickerTutorialPreviewLambda {

    @Composable
    operator fun invoke() {
        UiTheme {
            // The target height is 290.dp less 56.dp, which is 234.dp.
            ProgressStickerTutorial(targetHeight = 290.dp.minus(56.dp))
        }
    }
}

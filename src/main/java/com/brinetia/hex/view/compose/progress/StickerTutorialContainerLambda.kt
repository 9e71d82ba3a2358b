/*
 * Wraps a modifier and passes it to ProgressStickerTutorialVisibility whenever invoked as a
 * composable.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class StickerTutorialContainerLambda(
    private val modifier: Modifier
) {

    @Composable
    operator fun invoke() {
        ProgressStickerTutorialVisibility(
            modifier = modifier
        )
    }
}

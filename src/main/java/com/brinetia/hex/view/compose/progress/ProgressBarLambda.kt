/*
 * Holds fixed arguments and forwards them unchanged to ProgressStickerLogo when invoked as a
 * composable.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Values are captured at construction, so showing changed arguments needs a new instance.
 */
private class ProgressBarLambda(
    private val text: String,
    private val x: Float,
    private val y: Float,
    private val width: Float,
    private val height: Float,
    private val enabled: Boolean,
    private val modifier: Modifier,

    ) {

    @Composable
    operator fun invoke() {
        ProgressStickerLogo(
            text = text,
            x = x,
            y = y,
            width = width,
            height = height,
            enabled = enabled,
            modifier = modifier
        )
    }
}

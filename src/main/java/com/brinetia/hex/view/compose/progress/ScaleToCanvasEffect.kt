package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Rescales the mapped position to the new size; before the first size is known, the defaults are used.
internal suspend fun ScaleToCanvasEffect(
    density: Density,
    widthDp: Dp,
    heightDp: Dp,
    mappedX: Float,
    mappedY: Float,
    onSizeChanged: (Float, Float) -> Unit,
    defaultX: () -> Float,
    defaultY: () -> Float,
    lastWidth: MutableState<Float>,
    lastHeight: MutableState<Float>
){

    val widthPx = with(density) { widthDp.toPx() } // width in pixels
    val heightPx = with(density) { heightDp.toPx() } // height in pixels

    // Both sizes must be positive: a zero would divide by zero below. Only the first call uses the
    // defaults.
    if (lastWidth.value > 0f && lastHeight.value > 0f) {
        // For example, mappedX 150 on a last width of 300 gives 0.5, so a new width of 600 yields
        // 300.
        val scaleX = mappedX / lastWidth.value
        val scaleY = mappedY / lastHeight.value

        onSizeChanged(
            widthPx * scaleX,
            heightPx * scaleY
        )
    } else{
        onSizeChanged(defaultX(), defaultY())
    }

    // These are stored after the callback, so the next call scales from this size.
    lastWidth.value = widthPx
    lastHeight.value = heightPx
}

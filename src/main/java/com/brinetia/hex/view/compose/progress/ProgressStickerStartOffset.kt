package com.brinetia.hex.view.compose.progress

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * The pixel offset that puts a layout at fraction of the free canvas, e.g. fraction 0.5 of a 400.dp
 * canvas with a 122.dp layout gives 139.dp.
 */
internal class ProgressStickerStartOffset(
    private val density: Density,
    private val canvasSize: Dp,
    private val fraction: Float,
    private val layoutSize: Dp,
) : () -> Float {
    /**
     * A layout wider than the canvas gives a negative offset, e.g. a 100.dp canvas, a 120.dp
     * layout and fraction 1 give -20.dp.
     */
    override fun invoke(): Float = with(density) {
        ((canvasSize - layoutSize) * fraction).toPx()
    }
}

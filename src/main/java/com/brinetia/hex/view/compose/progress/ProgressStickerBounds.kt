package com.brinetia.hex.view.compose.progress

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Keeps a pixel offset within min..max, e.g. with min -41.dp and max 319.dp at density 1, 400f
 * becomes 319f.
 */
internal class ProgressStickerBounds(
    private val density: Density,
    private val min: Dp,
    private val max: Dp,
) : (Float) -> Float {
    /**
     * min must not exceed max once both are in pixels; coerceIn throws IllegalArgumentException
     * otherwise.
     */
    override fun invoke(offset: Float): Float = with(density) {
        offset.coerceIn(min.toPx(), max.toPx())
    }
}

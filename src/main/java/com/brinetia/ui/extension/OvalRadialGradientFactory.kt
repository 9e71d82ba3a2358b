/*
 * Builds a one-item gradient list for a given size: a white-to-black radial gradient centered on
 * the middle of the top edge, written with the Src blend mode.
 */
package com.brinetia.ui.extension

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color

/**
 * The radius follows the height alone, so a height of 36 gives a radius of 30.6.
 */
internal val OvalRadialGradientFactory: (Size) -> List<Gradient> = { size ->
    listOf(
        Gradient.RadialGradient(
            colors = listOf(
                Color.White,
                Color.Black
            ),
            radius = size.height * 0.85f,
            offset = size.toRect().topCenter,
            scaleX = 4.0f,
            blendMode = BlendMode.Src
        )
    )
}

/*
 * Holds shimmer themes, each made by copying the library's default theme and changing its
 * animation, blend mode, band colors, angle and width. Only shimmerPreset leaves the object,
 * through shimmer.
 */
package com.brinetia.hex

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.defaultShimmerTheme

object ShimmerPresets {
    /**
     * The tween's arguments are duration and delay, so each cycle is a 600 ms sweep after a 2000
     * ms pause, 2600 ms in all. The default blend mode is kept. The alphas 1, 0.4 and 1 make the
     * band faintest at its center, and null stops spread the three colors evenly.
     */
    private val shimmerPreset = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                600,
                2000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        shaderColors = listOf(
            Color.Unspecified.copy(alpha = 1f),
            Color.Unspecified.copy(alpha = 0.4f),
            Color.Unspecified.copy(alpha = 1f),
        ),
        shaderColorStops = null,
        rotation = 50f,
        shimmerWidth = 100.dp,
    )

    /**
     * This preset runs a 600 ms sweep after 2500 ms, for a 3100 ms cycle. It draws a white band at
     * 25 degrees and 400 dp wide with Hardlight blending, peaking at only 0.2 alpha.
     */
    private val idleShimmerPreset = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                600,
                2500,
                easing = LinearEasing,
            ),
        ),
        blendMode = BlendMode.Hardlight,
        shaderColors = listOf(
            Color.White.copy(alpha = 0f),
            Color.White.copy(alpha = 0.2f),
            Color.White.copy(alpha = 0f),
        ),
        shaderColorStops = null,
        rotation = 25f,
        shimmerWidth = 400.dp,
    )

    /**
     * This preset runs a 1000 ms sweep after 3000 ms, for a 4000 ms cycle. An Overlay band of RGB
     * 255, 68, 68 at 0.6 alpha fades to 0.01 alpha at its edges and is tilted 330 degrees.
     */
    private val buttonActivePreset = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                1000,
                3000,
                easing = LinearEasing,
            )
        ),
        blendMode = BlendMode.Overlay,
        shaderColors = listOf(
            Color.Unspecified.copy(alpha = 0.01f),
            Color(255, 68, 68).copy(0.6f),
            Color.Unspecified.copy(alpha = 0.01f),
        ),
        shaderColorStops = null,
        rotation = 330f,
        shimmerWidth = 800.dp,
    )

    /**
     * The Bézier control points (0, 0.8) and (1, 0.2) make the band race in, linger mid-sweep and
     * race out over 2500 ms, followed by a 3000 ms pause. Under DstIn, the 0, 1, 0 alphas scale
     * the content by the band's alpha.
     */
    private val eventEnergySpendPreset = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(
            animation = tween(
                2500,
                3000,
                easing = CubicBezierEasing(0f, 0.8f, 1f, 0.2f),
            ),
        ),
        blendMode = BlendMode.DstIn,
        shaderColors = listOf(
            Color.Unspecified.copy(alpha = 0f),
            Color.Unspecified.copy(alpha = 1f),
            Color.Unspecified.copy(alpha = 0f),
        ),
        shaderColorStops = null,
        rotation = 0f,
        shimmerWidth = 1000.dp,
    )

    /**
     * This is the same instance as shimmerPreset, so every caller shares one theme object.
     */
    val shimmer = shimmerPreset
}

/*
 * Models a gradient fill as a sealed type whose subclasses each turn their settings into a Compose
 * Brush through createBrush, while callers also read blendMode and the scale factors. Only
 * RadialGradient overrides the scales, so a LinearGradient always reports 1 for both. Both
 * variants use colorStops when that list is non-empty and otherwise fall back to the plain colors
 * list.
 */
package com.brinetia.ui.extension

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.brinetia.hex.GradientBrush

/**
 * Exposed class to draw a gradient in a [Canvas].
 */
public sealed class Gradient {

    /**
     * Horizontal scale factor, where 1 means unscaled.
     */
    public open val scaleX: Float = 1f

    public open val scaleY: Float = 1f

    public abstract val blendMode: BlendMode

    public abstract fun createBrush(): Brush

    /**
     * @property angleInDegrees The angle, in degrees, that the gradient should follow.
     */
    public data class LinearGradient(
        override val blendMode: BlendMode,
        public val colors: List<Color>,
        public val colorStops: List<Pair<Float, Color>>,
        public val angleInDegrees: Float = 135f,
    ) : Gradient() {

        /**
         * Splits each stop and color pair into parallel lists so entry i of colors matches entry i
         * of stops, e.g. [(0f, red), (1f, blue)] gives colors [red, blue] and stops [0f, 1f].
         */
        override fun createBrush(): Brush =
            if (colorStops.isNotEmpty()) GradientBrush(
                colors = colorStops.map { it.second },
                stops = colorStops.map { it.first },
                angleInDegrees = angleInDegrees,
            )
            else GradientBrush(
                colors = colors,
                angleInDegrees = angleInDegrees,
            )
    }

    /**
     * The defaults match those of Brush.radialGradient: an unspecified center and an infinite
     * radius, which Compose resolves from the drawing area's size.
     */
    public data class RadialGradient(
        override val blendMode: BlendMode = DrawScope.DefaultBlendMode,
        public val colors: List<Color> = emptyList(),
        public val colorStops: List<Pair<Float, Color>> = emptyList(),
        public val offset: Offset = Offset.Unspecified,
        public val radius: Float = Float.POSITIVE_INFINITY,
        public override val scaleX: Float = 1f,
        public override val scaleY: Float = 1f,
    ) : Gradient() {
        /**
         * The spread operator passes the pairs as the vararg that Brush.radialGradient expects.
         */
        override fun createBrush(): Brush =
            if (colorStops.isNotEmpty()) Brush.radialGradient(
                colorStops = *colorStops.toTypedArray(),
                center = offset,
                radius = radius,
            )
            else Brush.radialGradient(
                colors = colors,
                center = offset,
                radius = radius,
            )
    }
}

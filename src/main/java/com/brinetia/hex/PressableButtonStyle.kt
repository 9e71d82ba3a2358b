package com.brinetia.hex

import androidx.compose.material.ButtonColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * How a PressableButton looks: the top layer's gradient (enabled and disabled; empty lists draw
 * buttonColors' solid colours), its angle, the colours of the top and the elevated bottom layer, the
 * bottom's shadow (none while either is null) and the shimmer over the enabled button.
 */
data class PressableButtonStyle(
    val gradientColors: List<Color>,
    val disabledGradientColors: List<Color>,
    val gradientAngle: Float,
    val buttonColors: ButtonColors,
    val elevatedButtonColors: ButtonColors,
    val shadowColor: Color?,
    val shadowElevation: Dp?,
    val shimmer: Boolean,
    val shimmerColor: Color,
)

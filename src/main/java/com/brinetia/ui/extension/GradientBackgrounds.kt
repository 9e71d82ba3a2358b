package com.brinetia.ui.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * @param[colors] The colors of the gradient.
 */
fun Modifier.backgroundGradient(colors: List<Color>, angleInDegrees: Float): Modifier =
    gradient(
        colors = colors,
        shape = RectangleShape,
        angleInDegrees = angleInDegrees,
    )

/**
 * @param[colors] The colors of the gradient.
 * Nota bene: if colors is empty, it's a no-op.
 */
fun Modifier.backgroundGradientIfNotEmpty(colors: List<Color>, angleInDegrees: Float): Modifier =
    this.then(
        if (colors.isNotEmpty()) Modifier.gradient(
            colors = colors,
            shape = RectangleShape,
            angleInDegrees = angleInDegrees,
        ) else Modifier
    )

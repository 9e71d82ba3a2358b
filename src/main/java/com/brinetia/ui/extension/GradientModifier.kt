package com.brinetia.ui.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a linear gradient of colors behind the content, inside shape, running through the centre at
 * angleInDegrees (0 is left to right, 90 top to bottom).
 */
fun Modifier.gradient(colors: List<Color>, shape: Shape, angleInDegrees: Float): Modifier = drawWithCache {
    // Positive angles turn clockwise on screen, since y grows downward.
    val radians = Math.toRadians(angleInDegrees.toDouble())
    // Each axis is scaled by its own half size, so at 0 or 90 degrees the gradient runs edge to
    // edge. At 45 degrees on a 200 by 100 box, half is about (70.7, 35.4).
    val half = Offset(cos(radians).toFloat() * size.width / 2, sin(radians).toFloat() * size.height / 2)
    val brush = Brush.linearGradient(colors, start = size.center - half, end = size.center + half)
    // Built inside drawWithCache, so outline and brush are remade only when the size or read state
    // changes, not on every frame.
    val outline = shape.createOutline(size, layoutDirection, this)
    onDrawBehind { drawOutline(outline, brush) }
}

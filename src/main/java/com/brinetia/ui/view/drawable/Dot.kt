/*
 * Draws circular markers as flat Surfaces with no elevation. Dot fills the circle with a solid
 * color. DotStroke leaves the circle transparent and outlines it with a border of the given width,
 * which defaults to 2 dp. Each one renders its own DotLambdas content.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Dot(
    modifier: Modifier,
    color: Color
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = color,
        elevation = 0.dp,
        content = DotLambdas.dot
    )
}

@Composable
fun DotStroke(
    modifier: Modifier,
    color: Color,
    width: Dp = 2.dp
) {
    // The border is appended after the caller's modifier, so the stroke is drawn within whatever
    // bounds the caller's size or padding leave.
    val fullModifier = modifier.border(
        border = BorderStroke(
            width = width,
            color = color
        ),
        shape = CircleShape
    )
    Surface(
        modifier = fullModifier,
        shape = CircleShape,
        color = Color.Transparent,
        elevation = 0.dp,
        content = DotLambdas.dotStroke
    )
}

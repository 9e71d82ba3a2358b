/*
 * Shows the gradient modifier on a 200dp circle filled with two warm colors at a 180 degree angle,
 * as a private composable for checking how the gradient is clipped to a shape.
 */
package com.brinetia.ui.extension

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
private fun GradientPreview(){
    Box(
        modifier = Modifier
            .size(200.dp)
            .gradient(
                colors = listOf(Color(0xFFFBDC78),Color(0xFFFF9701) ),
                shape = CircleShape,
                angleInDegrees = 180f
            ),
        )
}

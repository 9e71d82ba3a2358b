/*
 * Previews a 100 dp box whose layeredGradient layers come from a lambda that reads the drawing
 * size, giving two radial gradients centred on the left and right edge midpoints.
 */
package com.brinetia.ui.extension

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
fun PreviewMultipleLayeredGradients() {
    // Radius is size.maxDimension: in a square of side W px, the left gradient centred at (0, W/2)
    // just reaches the right edge midpoint (W, W/2), while the far corners lie about 1.118W away,
    // beyond it. Stops at 0, 0.1 and 0.2 alternate colours in a narrow band near each centre, then
    // fade over the last 80%.
    Box(
        modifier = Modifier
            .size(100.dp)
            .layeredGradient(paintSurface = true) { size ->
                listOf(
                    Gradient.RadialGradient(
                        blendMode = BlendMode.Hardlight,
                        colorStops = listOf(
                            0f to Color.Black,
                            0.1f to Color.White,
                            0.2f to Color.Black,
                            1f to Color.White
                        ),
                        offset = size.toRect().centerLeft,
                        radius = size.maxDimension
                    ),
                    Gradient.RadialGradient(
                        colorStops = listOf(
                            0f to Color.Blue,
                            0.1f to Color.Cyan,
                            0.2f to Color.Blue,
                            1f to Color.Cyan
                        ),
                        offset = size.toRect().centerRight,
                        radius = size.maxDimension
                    )
                )
            }
    )
}

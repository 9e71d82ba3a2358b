/*
 * Previews bold text whose modifier chain passes a linear gradient and then a radial one to
 * layeredGradient, with paintSurface set, followed by 10 dp of padding.
 */
package com.brinetia.ui.extension

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils

@Composable
@Preview
fun PreviewLayeredGradient() {
    val fontWeight = FontWeight.ExtraBold
    // ColorUtils.blendARGB with ratio 0.2 keeps 80% of the first colour, so the linear stops are
    // cyan and blue darkened slightly toward black, from 0.0 to 0.7, while colors is left empty.
    // DstOver draws behind existing pixels and SrcIn keeps only where pixels already exist.
    // Padding comes after layeredGradient, so the 10 dp inset lies inside its bounds.
    Text(
        modifier = Modifier
            .layeredGradient(
                Gradient.LinearGradient(
                    blendMode = BlendMode.DstOver,
                    colorStops = listOf(
                        0.0f to Color(
                            ColorUtils.blendARGB(Color.Cyan.toArgb(), Color.Black.toArgb(), 0.2f)
                        ),
                        0.7f to Color(
                            ColorUtils.blendARGB(Color.Blue.toArgb(), Color.Black.toArgb(), 0.2f)
                        )
                    ),
                    colors = emptyList(),
                ),
                Gradient.RadialGradient(
                    colors = listOf(Color.Blue, Color.Cyan),
                    blendMode = BlendMode.SrcIn
                ),
                paintSurface = true,
            )
            .padding(10.dp),
        text = "Hello, I'm a layered gradient",
        fontWeight = fontWeight,
    )
}

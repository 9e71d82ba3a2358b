/*
 * Previews a 150 dp transparent Surface centred in a 180 dp green box, decorated by an outer
 * shadow, innerShadow and a 135 degree red-to-blue gradientBackground, with centred white text.
 */
package com.brinetia.ui.extension

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PreviewRoundedCornerInnerShadow() {
    // Only topEnd and bottomStart are rounded, so the rounding sits on opposite diagonal corners,
    // and shadow and innerShadow share this one shape.
    val shape: RoundedCornerShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 20.dp,
        bottomStart = 20.dp,
        bottomEnd = 0.dp
    )
    // The green box leaves a margin of 15 dp, (180 - 150) / 2, on each side, where the outer
    // shadow shows.
    Box(
        modifier = Modifier
            .size(180.dp)
            .background(Color.Green),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier.shadow with a nonzero elevation clips by default, so innerShadow and the
        // RectangleShape gradient after it are cut to the rounded outline. Zero offsets spread the
        // inner shadow evenly on every side.
        Surface(
            modifier = Modifier
                .size(150.dp)
                .shadow(6.dp, shape)
                .innerShadow(
                    shape = shape,
                    blur = 5.dp,
                    spread = 5.dp,
                    color = Color.DarkGray,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blendMode = BlendMode.Multiply,
                )
                .gradientBackground(listOf(Color.Red, Color.Blue), 135f, RectangleShape),
            color = Color.Transparent,
            content = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "My content",
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
            }
        )
    }
}

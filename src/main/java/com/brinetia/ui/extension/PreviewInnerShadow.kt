/*
 * Composes a sample to show an inner shadow: a 150dp surface centered in a green 180dp box gets an
 * outer shadow, then a cyan inner shadow from InnerShadowDrawer, then a clip and a blue fill. Clip
 * affects only the modifiers after it, so neither the outer shadow nor the drawer's output is cut
 * by the rounded outline.
 */
package com.brinetia.ui.extension

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
private fun PreviewInnerShadow(){
    Box(
        modifier = Modifier
            .size(180.dp)
            .background(Color.Green),
        contentAlignment = Alignment.Center ) {

        // Shared by the shadow, the inner-shadow drawer and the clip, so all three follow one 20dp
        // outline.
        val shape = RoundedCornerShape(20.dp)

        // Transparent, rectangular and flat, so only the modifier chain's shape, shadows and blue
        // fill show.
        Surface(
            modifier = Modifier
                .size(150.dp)

                .shadow(
                    elevation = 6.dp,
                    shape = shape,
                )
                .drawWithContent(
                    InnerShadowDrawer(
                        shape = shape,
                        color = Color.Cyan,
                        blendMode = BlendMode.SrcOver,
                        spread = 5.dp
                    )
                )
                .clip(shape)
                .background(Color.Blue),

            shape = RectangleShape,
            content = PreviewContent.Content,
            color = Color.Transparent,
            elevation = 0.dp,
        )
    }
}

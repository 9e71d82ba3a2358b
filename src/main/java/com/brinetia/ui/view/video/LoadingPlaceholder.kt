/*
 * Draws the thumbnail painter over a black background, cropped to fill its parent, and draws
 * nothing when the painter is null. Because it extends AnimatedVisibilityScope, it can be called
 * only inside an animated visibility block, although it uses nothing from that scope.
 */
package com.brinetia.ui.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun AnimatedVisibilityScope.LoadingPlaceholder(
    thumbImagePainter: Painter?,
) {
    // Display the current placeholder image if it is not loaded yet
    if (thumbImagePainter != null) {
        Image(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            painter = thumbImagePainter,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            alpha = 1f
        )
    }
}

/*
 * Draws a circular play button surface, 70 dp across, with a playButtonColor fill and a 1 dp
 * playButtonBorder outline, and renders PlayButtonLambdas.border inside it.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brinetia.hex.ListDefaults

@Composable
fun PlayButton(
    modifier: Modifier = Modifier
) {
    // size(70.dp) follows the caller's modifier, so any size the caller already set constrains it
    // first; the border then traces the resulting bounds.
    val fullModifier = modifier
        .size(70.dp)
        .border(
            width = 1.dp,
            color = ListDefaults.playButtonBorder,
            shape = CircleShape
        )
    Surface(
        modifier = fullModifier,
        shape = CircleShape,
        color = ListDefaults.playButtonColor,
        elevation = 0.dp,
        content = PlayButtonLambdas.border
    )
}

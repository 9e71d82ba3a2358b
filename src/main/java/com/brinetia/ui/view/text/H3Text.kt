/*
 * Draws an annotated string in the theme's h3 typography through AutoscaleText, forwarding the
 * caller's color, alignment and line limit.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

@Composable
fun H3Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    // The style comes from the nearest MaterialTheme, so a theme change restyles this text.
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.h3,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,

    )
}

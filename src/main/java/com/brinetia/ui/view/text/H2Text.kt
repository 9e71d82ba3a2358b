/*
 * Draws text in the theme's h2 style through AutoscaleText, passing color, alignment and line
 * limit by name.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun H2Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    AutoscaleText(
        text,
        MaterialTheme.typography.h2,
        modifier,
        color = color,
        textAlign = align,
        maxLines = maxLines
    )
}

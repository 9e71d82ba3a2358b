/*
 * Draws an annotated string in the theme's h6 typography through AutoscaleText, passing along
 * color, weight, alignment, line limit and named span styles.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Unlike H3Text, this also takes fontWeight and spanStyles, and a null fontWeight is forwarded as
 * is.
 */
@Composable
fun H6Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    spanStyles: ImmutableMap<String, SpanStyle> = persistentMapOf(),
) {
    // Each parameter goes to AutoscaleText by name, so only the style is fixed here.
    AutoscaleText(
        text = text,
        style = MaterialTheme.typography.h6,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
        spanStyles = spanStyles
    )
}

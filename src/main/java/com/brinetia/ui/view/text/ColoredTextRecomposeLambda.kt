/*
 * Renders an annotated string through H4Text, handing the textAlign parameter to H4Text's align
 * parameter.
 */
package com.brinetia.ui.view.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

/**
 * Being private and composable, it can only be called from composable code in this file.
 */
@Composable
private fun ColoredTextRecomposeLambda(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign?,
    maxLines: Int
) {
    // Passes every argument, including maxLines, unchanged to H4Text.
    H4Text(text = text, modifier = modifier, color = color, align = textAlign, maxLines = maxLines)
}

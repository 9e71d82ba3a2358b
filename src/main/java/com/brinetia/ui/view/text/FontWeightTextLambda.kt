package com.brinetia.ui.view.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * Passes every argument to BodyText in the same order. onTextLayout is noinline so it can be
 * passed on as a value, and null is forwarded as is.
 */
@Composable
internal inline fun FontWeightTextLambda(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    fontWeight: FontWeight?,
    align: TextAlign?,
    decoration: TextDecoration?,
    maxLines: Int,
    minLines: Int,
    noinline onTextLayout: ((TextLayoutResult) -> Unit)?,
) {
    BodyText(
        text,
        modifier,
        color,
        fontWeight,
        align,
        decoration,
        maxLines,
        minLines,
        onTextLayout
    )
}

/*
 * Wraps Material typography levels in composables that take an AnnotatedString and render it with
 * a fixed style from MaterialTheme.typography, which is read at composition time. Some levels draw
 * through Compose Text directly, while others hand off to AutoscaleText together with an autoscale
 * flag. Color defaults to Color.Unspecified, so Material Text falls back to the style's color and
 * then to LocalContentColor. The functions share no state and can be called in any order.
 */
package com.brinetia.ui.view.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * H4 Text from typographyScale
 */
@Composable
fun H4Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // No autoscale argument is passed, so AutoscaleText's own default decides scaling. With
    // maxLines at Int.MAX_VALUE, the line count is effectively unlimited.
    AutoscaleText(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.h4,
        color = color,
        textAlign = align,
        maxLines = maxLines
    )
}

/**
 * H5 Text from typographyScale
 */
@Composable
fun H5Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
) {
    // No maxLines or overflow is passed, so Text's defaults apply: unlimited lines and clipping.
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.h5,
        color = color,
        textAlign = align
    )
}

/**
 * Body Text from Scale
 */
@Composable
fun BodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    align: TextAlign? = null,
    decoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // A null fontWeight or decoration keeps whatever body1 defines. Overflow only takes effect
    // once maxLines is finite: with maxLines = 2, a third line is clipped, or ellipsized if
    // overflow is TextOverflow.Ellipsis.
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.body1,
        color = color,
        fontWeight = fontWeight,
        textAlign = align,
        textDecoration = decoration,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    )
}

/**
 * Body Emphasis Text from scale
 */
@Composable
fun BodyEmphasisText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Keys in inlineContent are matched against inline-content annotations in the text, so the
    // empty default map replaces no placeholders. An unspecified lineHeight keeps body2's own line
    // height.
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.body2,
        color = color,
        textAlign = align,
        maxLines = maxLines,
        lineHeight = lineHeight,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        overflow = overflow
    )
}

/**
 * Small Text from scale
 */
@Composable
fun SmallText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    enableAutoScaling: Boolean = false
) {
    // Autoscaling defaults to off here, whereas SmallEmphasisText and ButtonText default it to on.
    AutoscaleText(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.subtitle1,
        color = color,
        textAlign = align,
        autoscale = enableAutoScaling,
        maxLines = maxLines,
        overflow = overflow
    )
}

/**
 * Small Emphasis Text from scale
 */
@Composable
fun SmallEmphasisText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    enableAutoScaling: Boolean = true
) {
    // Overflow is not forwarded, so AutoscaleText's own overflow default applies.
    AutoscaleText(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.subtitle2,
        color = color,
        textAlign = align,
        autoscale = enableAutoScaling,
        maxLines = maxLines
    )
}

/**
 * Button Text from Scale
 */
@Composable
fun ButtonText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    enableAutoScaling: Boolean = true
) {
    // Defaults to a single line with autoscaling on. No alignment is passed, so the alignment is
    // whatever AutoscaleText applies by default.
    AutoscaleText(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.button,
        color = color,
        autoscale = enableAutoScaling,
        maxLines = maxLines
    )
}

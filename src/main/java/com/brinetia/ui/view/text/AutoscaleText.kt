/*
 * Shows annotated text that shrinks its font until the layout no longer overflows, unless
 * autoscaling is off or the code runs in inspection mode. Two remembered states work together
 * here. scaleBy multiplies the style's font size and drops by 0.01 on each overflowing layout.
 * done turns true on the first layout without overflow, and only then does the draw modifier paint
 * the text.
 */
package com.brinetia.ui.view.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun AutoscaleText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    autoscale: Boolean = true,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: ImmutableMap<String, InlineTextContent> = persistentMapOf()
) {
    // Both states are keyed on text, so new text starts hidden and is measured again from full
    // size.
    val done = remember(text) { mutableStateOf(false) }
    // For example, a 20sp font after ten overflowing layouts is about 20 × 0.90 = 18sp.
    val scaleBy = remember(text) { mutableStateOf(1f) }
    // In preview, or when autoscale is false, the text is laid out at its given size with the
    // caller's overflow mode, and nothing is hidden.
    if (LocalInspectionMode.current || !autoscale) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontWeight = fontWeight,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            inlineContent = inlineContent,
            style = style
        )
    } else {
        // The font is shrunk on each overflowing layout; the text is only drawn once it fits
        Text(
            text = text,
            modifier = modifier.drawWithContent {
                // Nothing is drawn until a fitting layout is seen, so the shrinking steps never
                // show. If the text still overflows at the 1% floor, done stays false and the text
                // stays hidden.
                when {
                    done.value -> drawContent()
                }
            },
            fontWeight = fontWeight,
            color = color,
            textAlign = textAlign,
            overflow = TextOverflow.Visible,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = { textLayout ->
                when (textLayout.hasVisualOverflow) {
                    false -> done.value = true
                    // Changing this state recomposes with a smaller font, which lays out again and
                    // re-enters this callback; at the floor of 1% the state no longer changes.
                    true -> scaleBy.value = (scaleBy.value - .01f).coerceAtLeast(.01f)
                }
            },
            style = style.copy(fontSize = style.fontSize * scaleBy.value)
        )
    }
}

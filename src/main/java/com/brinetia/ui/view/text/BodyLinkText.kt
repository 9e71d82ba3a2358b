/*
 * Draws underlined body2-styled text tinted with the given color, which defaults to the list link
 * color.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.brinetia.hex.ListDefaults

@Composable
internal fun BodyLinkText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ListDefaults.linkColor,
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.body2.copy(
            color = color,
            textDecoration = TextDecoration.Underline
        )
    )
}

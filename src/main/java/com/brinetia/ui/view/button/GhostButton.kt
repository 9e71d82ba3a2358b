/*
 * Two text-only buttons that differ only in their colour. The negative one takes its text colour
 * from the configured theme's negative colour, and the positive one takes it from MaterialTheme's
 * primary colour. Each builds TextButton colours, reads the content colour for its enabled flag as
 * State, and passes that to GhostButtonContent to draw the text.
 */
package com.brinetia.ui.view.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

import com.brinetia.hex.ConfigHolder

@Composable
fun GhostNegativeButton(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.button,
    onClick: () -> Unit,
) {
    // Only contentColor is overridden, so the other TextButton colours keep their defaults.
    val colors = ButtonDefaults.textButtonColors(
        contentColor = ConfigHolder.config.theme.colors().negative,
    )
    // contentColor(enabled) gives back State, so the text takes the disabled colour while enabled
    // is false.
    val contentColor = colors.contentColor(enabled)
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        GhostButtonContent(
            text = text,
            textStyle = textStyle,
            contentColor = contentColor
        )
    }
}

@Composable
fun GhostPositiveButton(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.button,
    onClick: () -> Unit,
) {
    val colors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colors.primary,
    )
    val contentColor = colors.contentColor(enabled)
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        GhostButtonContent(
            text = text,
            textStyle = textStyle,
            contentColor = contentColor
        )
    }
}

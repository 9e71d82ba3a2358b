/*
 * Shows the given text in upper case with the theme's overline typography. It passes the modifier
 * and color on only when their bits in `$default` are clear, and otherwise falls back to Modifier
 * and Color.Unspecified.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.toUpperCase

internal class OverlineTextLambda(
    val text: AnnotatedString,
    val modifier: Modifier,
    val color: Color,
    val `$changed`: Int,
    val `$default`: Int
) {
	/**
	 * With Color.Unspecified, Text takes its color from the overline style.
	 */
	@Composable
	operator fun invoke() {
		// Bits of $default mark the arguments left at their default values
		Text(text.toUpperCase(),
			if (`$default` and 2 != 0) Modifier else modifier,
			if (`$default` and 4 != 0) Color.Unspecified else color,
			style = MaterialTheme.typography.overline)
	}
}

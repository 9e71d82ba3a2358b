/*
 * Shows the text unchanged in a small bold button style. Each call builds an ExtendedTypography
 * from an 11sp bold style with a 24sp line height, colored with the configured theme's onPrimary,
 * and uses its button2 style. The modifier and color fall back to defaults according to
 * `$default`.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.ExtendedTypography

internal class SmallButtonTextLambda(
    val text: AnnotatedString,
    val modifier: Modifier,
    val color: Color,
    val `$changed`: Int,
    val `$default`: Int
) {
	/**
	 * When bit 4 is set, Color.Unspecified lets button2 supply the color instead.
	 */
	@Composable
	operator fun invoke() {
		// Bits of $default mark the arguments left at their default values
		Text(text,
			if (`$default` and 2 != 0) Modifier else modifier,
			if (`$default` and 4 != 0) Color.Unspecified else color,
			style = ExtendedTypography(TextStyle(color = ConfigHolder.config.theme.colors().onPrimary,
			fontSize = 11.sp,
			fontWeight = FontWeight.Bold,
			lineHeight = 24.sp)).button2)
	}
}

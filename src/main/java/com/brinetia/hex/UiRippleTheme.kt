/*
 * Ripple theme that derives both the ripple color and its alpha from the given color, or from
 * MaterialTheme's primary color when none is given, adjusted for a light or dark palette.
 */
package com.brinetia.hex

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class UiRippleTheme(private val color: Color?) : RippleTheme {
    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(
            color ?: MaterialTheme.colors.primary,
            lightTheme = MaterialTheme.colors.isLight
        )

    /**
     * Alpha uses the same color and light flag as defaultColor, and a null color is resolved at
     * each composition, so it follows theme changes.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            color ?: MaterialTheme.colors.primary,
            lightTheme = MaterialTheme.colors.isLight
        )
}

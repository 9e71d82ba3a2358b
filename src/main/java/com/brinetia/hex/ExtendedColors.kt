/*
 * Immutable holder for five extra theme colours, passed around as one value, whose equality
 * compares all five.
 */
package com.brinetia.hex

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val secondaryBackground: Color,
    val secondaryOnBackground: Color,
    val tertiaryBackground: Color,
    val tertiaryOnBackground: Color,
    val onDark: Color,
)

package com.brinetia.hex

import androidx.compose.ui.graphics.Color

/**
 * Colours of list and badge components: the plain background of a small round button, and the highlighted
 * (inverted) look of a circled number.
 */
object ListDefaults {
    /**
     * Each colour is read once from ColorPalette, when ListDefaults is first used.
     */
    val backgroundColor: Color = ColorPalette.greyLightest
    val highlightBackground: Color = ColorPalette.white
    val highlightBorder: Color = ColorPalette.blue
    val highlightText: Color = ColorPalette.blue
}

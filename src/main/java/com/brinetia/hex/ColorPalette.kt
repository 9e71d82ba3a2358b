/*
 * Defines the app's fixed ARGB colours as Compose Color values, then exposes role names that alias
 * those base colours.
 */
package com.brinetia.hex

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val turquoiseLight: Color = Color(0xFF64F8E1)
    val turquoise: Color = Color(0xFF26F1D2)
    val teal: Color = Color(0xFF00CFB5)
    val blue: Color = Color(0xFF2E8DED)
    val blueDark: Color = Color(0xFF1264B0)
    val lavenderLight: Color = Color(0xFFCCD0FC)
    val green: Color = Color(0xFF66CB17)
    val red: Color = Color(0xFFFB4955)
    val redDark: Color = Color(0xFFDC323D)
    val white: Color = Color(0xFFFFFFFF)
    val greyLightest: Color = Color(0xFFF2F2FA)
    val greyLighter: Color = Color(0xFFD8D8EC)
    val greyLight: Color = Color(0xFFB5B5D2)
    val grey: Color = Color(0xFF8384A5)
    val greyDark: Color = Color(0xFF5A5C81)
    val greyDarker: Color = Color(0xFF343557)
    val greyDarkest: Color = Color(0xFF111425)
    /**
     * The alpha byte B3 is about 70 percent opacity, unlike the fully opaque FF of the others, so
     * content shows through the scrim.
     */
    val scrim: Color = Color(0xB3191E37)

    // The colours the overlay reads by role.
    val primary: Color = blue
    /**
     * Each role copies its base colour when the object initialises, so changing a base constant
     * changes every role set from it.
     */
    val progressFill: Color = turquoise
    val progressTrack: Color = greyLighter
    val closeColor: Color = greyLight
    val textColor: Color = white
    val tutorialBackground: Color = greyDarkest
    val tutorialText: Color = white
}

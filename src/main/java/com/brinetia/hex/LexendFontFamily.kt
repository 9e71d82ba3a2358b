/*
 * Supplies the theme's font family by requesting Lexend from the given Google Fonts provider in
 * Normal, Medium, Bold and ExtraBold weights. Text that asks for any other weight is matched to
 * one of these four by Compose's font matching.
 */
package com.brinetia.hex

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import com.brinetia.ui.module.config.ui.UiThemeSettings

class LexendFontFamily : UiThemeSettings() {
    override fun loadFontFamily(provider: GoogleFont.Provider): FontFamily {
        val lexend = GoogleFont("Lexend")
        return FontFamily(
            Font(lexend, provider, FontWeight.Normal),
            Font(lexend, provider, FontWeight.Medium),
            Font(lexend, provider, FontWeight.Bold),
            Font(lexend, provider, FontWeight.ExtraBold)
        )
    }
}

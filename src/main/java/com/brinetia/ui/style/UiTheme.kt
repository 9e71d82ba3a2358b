/*
 * Sets the app's Material theme from the shared configuration. It records the light or dark choice
 * on the theme settings, builds the colour sets and font family from them, derives a fixed type
 * scale, and wraps content in MaterialTheme and then in the app-supplied composition locals. The
 * flag must be written before the colour builders run, because they read it.
 */
package com.brinetia.ui.style

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.R

/**
 * Applies the configured colors and typography, and provides the configured
 * composition locals around [content].
 */
@Composable
fun UiTheme(
    isLightTheme: Boolean = true,
    content: @Composable () -> Unit
) {
    // This mutates the shared settings object on every composition, so later calls to colors or
    // palette elsewhere also see this mode.
    ConfigHolder.config.theme.isLightTheme = isLightTheme

    val colors = ConfigHolder.config.theme.buildColors()
    val extendedColors = ConfigHolder.config.theme.buildExtendedColors()

    // Points at the Google Play services font provider, with its signing certificates taken from
    // resources; it is only used if loadFontFamily is overridden to use it.
    val fontProvider = GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )
    val fontFamily = ConfigHolder.config.theme.loadFontFamily(fontProvider)


    // Headings use colors.onBackground. Subtitles and body text use extendedColors.secondaryOnBackground.
    val h1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 40.sp,
        lineHeight = 44.sp,
        color = colors.onBackground
    )
    // Headings step down in size and line height: 40/44, 32/40, 24/32, 20/28 and 16/24 sp.
    val h2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        lineHeight = 40.sp,
        color = colors.onBackground
    )
    val h3 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        color = colors.onBackground
    )
    val h4 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 28.sp,
        color = colors.onBackground
    )
    val h5 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        color = colors.onBackground
    )
    val subtitle1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 16.sp,
        color = extendedColors.secondaryOnBackground,
    )
    val subtitle2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp,
        lineHeight = 16.sp,
        color = extendedColors.secondaryOnBackground
    )

    val body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        color = extendedColors.secondaryOnBackground
    )
    val body2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        color = extendedColors.secondaryOnBackground
    )
    // 0.02em at 16sp is about 0.32sp of extra spacing per character.
    val button = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.02.em,
        color = colors.onPrimary
    )
    // At 10sp, 0.04em comes to 0.4sp.
    val overline = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        lineHeight = 16.sp,
        // for overline, set letter spacing as 4%
        letterSpacing = 0.04.em,
        color = colors.onBackground
    )

    // Typography's defaultFontFamily fills in the family for each style that sets none, which is
    // all of them here.
    MaterialTheme(
        colors = colors,
        typography = Typography(
            defaultFontFamily = fontFamily,
            h1 = h1,
            h2 = h2,
            h3 = h3,
            h4 = h4,
            h5 = h5,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            body1 = body1,
            body2 = body2,
            button = button,
            overline = overline
        )
    ) {
        val compositionValues = ConfigHolder.config.compositionProvider.invoke().toTypedArray()
        // These values are supplied inside MaterialTheme, so app values can override locals that
        // MaterialTheme provides; an empty array just runs content.
        CompositionLocalProvider(*compositionValues, content = content)
    }
}

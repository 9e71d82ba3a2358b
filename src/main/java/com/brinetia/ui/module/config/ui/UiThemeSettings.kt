/*
 * Builds the Material and extended colour sets and the font family that the theme composable
 * reads, all driven by the mutable isLightTheme flag. The flag is shared state: UiTheme writes it
 * before calling buildColors and buildExtendedColors. The colors and palette methods rebuild both
 * sets on each call, so they reflect whatever the flag held most recently. Subclasses can override
 * loadFontFamily to swap the typeface.
 */
package com.brinetia.ui.module.config.ui

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.GoogleFont
import com.brinetia.hex.ColorPalette
import com.brinetia.hex.ExtendedColors
import com.brinetia.hex.LazyFactory

open class UiThemeSettings {

    /**
     * This value only concerns the behavior of UiTheme, which accepts isLightTheme parameter
     */
    internal var isLightTheme: Boolean by LazyFactory.lazyValue {
        // The initializer supplies true, so the light sets are built until UiTheme writes the
        // flag.
        true
    }

    fun buildColors(): Colors {
        return if (isLightTheme) {
            lightColors(
                primary = ColorPalette.blue,
                primaryVariant = ColorPalette.blueDark,
                secondary = ColorPalette.turquoise,
                secondaryVariant = ColorPalette.teal,
                background = ColorPalette.white,
                surface = ColorPalette.white,
                error = ColorPalette.redDark,
                onPrimary = ColorPalette.white,
                onSecondary = ColorPalette.white,
                onBackground = ColorPalette.greyDarkest,
                onSurface = ColorPalette.greyDarkest,
                onError = ColorPalette.white,
            )
        } else {
            // The dark set starts from the light one and copies over it with isLight false. Error
            // and onError are not overridden, so both modes share redDark and white for them,
            // while primary and secondary swap their blue and turquoise roles.
            lightColors(
                primary = ColorPalette.blue,
                primaryVariant = ColorPalette.blueDark,
                secondary = ColorPalette.turquoise,
                secondaryVariant = ColorPalette.teal,
                background = ColorPalette.white,
                surface = ColorPalette.white,
                error = ColorPalette.redDark,
                onPrimary = ColorPalette.white,
                onSecondary = ColorPalette.white,
                onBackground = ColorPalette.greyDarkest,
                onSurface = ColorPalette.greyDarkest,
                onError = ColorPalette.white,
            ).copy(
                isLight = false,
                primary = ColorPalette.turquoise,
                primaryVariant = ColorPalette.teal,
                secondary = ColorPalette.blue,
                secondaryVariant = ColorPalette.blueDark,
                background = ColorPalette.greyDarkest,
                surface = ColorPalette.greyDarkest,
                onPrimary = ColorPalette.greyDarkest,
                onSecondary = ColorPalette.greyDarkest,
                onBackground = ColorPalette.white,
                onSurface = ColorPalette.white,
            )
        }
    }

    /**
     * Only onDark is shared between the branches. Every other field changes with
     * isLightTheme.
     */
    fun buildExtendedColors(): ExtendedColors = if (isLightTheme) {
        // In light mode the background tiers run from lightest to lighter, with darker greys for
        // the text on them.
        ExtendedColors(
            secondaryBackground = ColorPalette.greyLightest,
            secondaryOnBackground = ColorPalette.greyDark,
            tertiaryBackground = ColorPalette.greyLighter,
            tertiaryOnBackground = ColorPalette.grey,
            onDark = ColorPalette.white,
        )
    } else {
        // Dark mode mirrors the light tiers, with darker backgrounds and lighter text greys.
        ExtendedColors(
            secondaryBackground = ColorPalette.greyDarker,
            secondaryOnBackground = ColorPalette.greyLighter,
            tertiaryBackground = ColorPalette.greyDark,
            tertiaryOnBackground = ColorPalette.greyLight,
            onDark = ColorPalette.white,
        )
    }

    /**
     * Colours of the components beyond Material's: negative tints ghost negative buttons, accentColor marks
     * dividers. Built from buildColors and buildExtendedColors, so they follow isLightTheme.
     */
    fun colors(): UiColors = buildColors().let {
        // Worked example: light mode gives negative greyDark and accentColor turquoise, while dark
        // mode gives greyLighter and blue. onPrimary is white or greyDarkest.
        UiColors(onPrimary = it.onPrimary, negative = buildExtendedColors().secondaryOnBackground, accentColor = it.secondary)
    }

    /**
     * Surface colours: the background and the text on it that is secondary to the content.
     */
    fun palette(): UiPalette =
        UiPalette(background = buildColors().background, secondaryText = buildExtendedColors().secondaryOnBackground)

    /**
     * The default ignores the provider and returns the platform default family; an override can
     * use the provider to load a downloadable font.
     */
    open fun loadFontFamily(provider: GoogleFont.Provider): FontFamily {
        return FontFamily.Default
    }
}

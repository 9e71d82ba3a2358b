package com.brinetia.ui.module.config.ui

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.GoogleFont
import com.brinetia.hex.ColorPalette
import com.brinetia.hex.ExtendedColors
import com.brinetia.hex.LazyFactory

/**
 * Open so that loadFontFamily, its only open member, can be overridden.
 */
open class UiThemeSettings {

    /**
     * This value only concerns the behavior of UiTheme, which accepts isLightTheme parameter
     */
    internal var isLightTheme: Boolean by LazyFactory.lazyValue {
        // Light unless UiTheme sets otherwise. UiTheme writes this on every call, so the build
        // methods follow the last value passed.
        true
    }

    /**
     * Both branches start from the same light palette. The dark one swaps primary with secondary
     * and background with onBackground, and keeps error and onError.
     */
    fun buildColors(): Colors {
        return if (isLightTheme) {
            lightColors(
                primary = ColorPalette.d,
                primaryVariant = ColorPalette.e,
                secondary = ColorPalette.b,
                secondaryVariant = ColorPalette.c,
                background = ColorPalette.j,
                surface = ColorPalette.j,
                error = ColorPalette.i,
                onPrimary = ColorPalette.j,
                onSecondary = ColorPalette.j,
                onBackground = ColorPalette.q,
                onSurface = ColorPalette.q,
                onError = ColorPalette.j,
            )
        } else {
            // Fields not listed in copy keep their light values, namely error and onError.
            lightColors(
                primary = ColorPalette.d,
                primaryVariant = ColorPalette.e,
                secondary = ColorPalette.b,
                secondaryVariant = ColorPalette.c,
                background = ColorPalette.j,
                surface = ColorPalette.j,
                error = ColorPalette.i,
                onPrimary = ColorPalette.j,
                onSecondary = ColorPalette.j,
                onBackground = ColorPalette.q,
                onSurface = ColorPalette.q,
                onError = ColorPalette.j,
            ).copy(
                isLight = false,
                primary = ColorPalette.b,
                primaryVariant = ColorPalette.c,
                secondary = ColorPalette.d,
                secondaryVariant = ColorPalette.e,
                background = ColorPalette.q,
                surface = ColorPalette.q,
                onPrimary = ColorPalette.q,
                onSecondary = ColorPalette.q,
                onBackground = ColorPalette.j,
                onSurface = ColorPalette.j,
            )
        }
    }

    /**
     * Only transparent is shared between the branches. Every other field changes with
     * isLightTheme.
     */
    fun buildShapes(): ExtendedColors = if (isLightTheme) {
        ExtendedColors(
            secondaryOnPrimary = ColorPalette.k,
            secondaryOnBackground = ColorPalette.o,
            secondaryOnSecondary = ColorPalette.l,
            inputBackground = ColorPalette.n,
            transparent = ColorPalette.j,
        )
    } else {
        ExtendedColors(
            secondaryOnPrimary = ColorPalette.p,
            secondaryOnBackground = ColorPalette.l,
            secondaryOnSecondary = ColorPalette.o,
            inputBackground = ColorPalette.m,
            transparent = ColorPalette.j,
        )
    }

    /**
     * The default ignores provider and returns the system family. An override can load a Google
     * Font through it.
     */
    open fun loadFontFamily(provider: GoogleFont.Provider): FontFamily {
        return FontFamily.Default
    }
}

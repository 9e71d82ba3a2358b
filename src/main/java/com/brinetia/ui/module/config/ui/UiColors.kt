package com.brinetia.ui.module.config.ui

import androidx.compose.ui.graphics.Color

/**
 * What UiThemeSettings.colors() gives.
 */
data class UiColors(val onPrimary: Color, val negative: Color, val accentColor: Color)

/**
 * What UiThemeSettings.palette() gives.
 */
data class UiPalette(val background: Color, val secondaryText: Color)

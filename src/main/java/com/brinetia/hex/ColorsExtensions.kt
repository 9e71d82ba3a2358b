/*
 * Returns the configured theme accent colour and ignores the values held by the Colors receiver.
 */
package com.brinetia.hex

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

fun Colors.getAccentColor(): Color {
    return ConfigHolder.config.theme.colors().accentColor
}

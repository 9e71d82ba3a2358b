package com.brinetia.hex

import androidx.compose.material.Colors

/**
 * Ignores the receiver and always reads the accent from ConfigHolder's current theme.
 */
val Colors.accentColor: Long
    get() {
        return ConfigHolder.config.theme.colors().accentColor
    }

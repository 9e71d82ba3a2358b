/*
 * Immutable holder for one extra text style, with value equality.
 */
package com.brinetia.hex

import androidx.compose.ui.text.TextStyle

data class ExtendedTypography(val button2: TextStyle)

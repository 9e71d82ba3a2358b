/*
 * Holds the shared track color drawn behind progress indicators.
 */
package com.brinetia.ui.view.progress

import androidx.compose.ui.graphics.Color
import com.brinetia.hex.ColorPalette

internal object ProgressDefaults {
    val trackColor: Color = ColorPalette.progressTrack
}

/*
 * Holds mutable overlay settings: an optional image URL, a position pair defaulting to 0.2 for
 * each value, a size of 56 dp, and draggable set to true.
 */
package com.brinetia.hex

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    class SettingsMarker

    var imageUrl: String? = null
    var position: Pair<Float, Float> = Pair(
        0.2f,
        0.2f,
    )
    var size: Dp = 56.dp
    var draggable: Boolean = true


}

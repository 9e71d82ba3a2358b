/*
 * Converts a box's measured pixel size into Dp and writes it into two mutable states, so
 * composables reading them see its current width and height.
 */
package com.brinetia.hex.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class BoxSizeMeasurer(
    private val density: Density,
    private val widthState: MutableState<Dp>,
    private val heightState: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // For example, 300 px at density 2.0 becomes 150.dp.
        widthState.value = with(density) { coordinates.size.width.toDp() }
        heightState.value = with(density) { coordinates.size.height.toDp() }
    }
}

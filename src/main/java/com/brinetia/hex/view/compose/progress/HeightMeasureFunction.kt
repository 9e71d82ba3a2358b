/*
 * Records a laid-out node's pixel height, converted to Dp with the given density, into a shared
 * state on each layout callback.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class HeightMeasureFunction(
    private val density: Density,
    private val heightState: MutableState<Dp>,
): (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        heightState.value =  with(density) {
            coords.size.height.toDp()
        }
    }
}

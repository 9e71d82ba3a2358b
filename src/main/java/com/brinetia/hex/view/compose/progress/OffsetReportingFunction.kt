/*
 * Reports the current rounded values of two float states on each layout callback; the coordinates
 * themselves are ignored, so only the stored states matter.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class OffsetReportingFunction(
    private val onOffsetChanged: (IntOffset) -> Unit,
    private val xState: MutableState<Float>,
    private val yState: MutableState<Float>,

    ): (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        onOffsetChanged(IntOffset(xState.value.roundToInt(), yState.value.roundToInt()))
    }
}

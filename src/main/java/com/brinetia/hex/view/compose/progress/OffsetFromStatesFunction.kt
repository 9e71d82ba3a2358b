/*
 * Builds an IntOffset from two float states, rounding each value, for use as an offset lambda.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class OffsetFromStatesFunction (
    private val xState: MutableState<Float>,
    private val yState: MutableState<Float>,

): (Density) -> IntOffset{
    override fun invoke(density: Density): IntOffset {
        // Density is unused, and ties round up, so 2.5 becomes 3 and -2.5 becomes -2.
        return IntOffset(xState.value.roundToInt(), yState.value.roundToInt())
    }
}

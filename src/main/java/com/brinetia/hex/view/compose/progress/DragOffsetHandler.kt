/*
 * Applies each drag step to stored x and y positions, passing each axis sum through its own
 * mapper, then reports the rounded pixel offset.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class DragOffsetHandler(
    private val onOffsetChanged: (IntOffset) -> Unit,
    private val xMapper: State<(Float) -> Float>,
    private val xState: MutableState<Float>,
    private val yMapper: State<(Float) -> Float>,
    private val yState: MutableState<Float>,

): (PointerInputChange, Offset) -> Unit{
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Marks the change consumed so other pointer handlers skip it.
        change.consume()
        // The mapper is read on every call, so a replaced mapper takes effect from the next step.
        xState.apply { value = xMapper.value.invoke(value + dragAmount.x) }
        yState.apply { value = yMapper.value.invoke(value + dragAmount.y) }
        onOffsetChanged(IntOffset(xState.value.roundToInt(), yState.value.roundToInt()))
    }

}

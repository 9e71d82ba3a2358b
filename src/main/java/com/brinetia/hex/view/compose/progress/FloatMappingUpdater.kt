/*
 * Overwrites two shared states with incoming values passed through their current mappers; nothing
 * accumulates between calls.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class FloatMappingUpdater(
    private val xMapper: State<(Float) -> Float>,
    private val mappedX: MutableState<Float>,
    private val yMapper: State<(Float) -> Float>,
    private val mappedY: MutableState<Float>,
): (Float, Float) -> Unit{
    override fun invoke(mappedX: Float, mappedY: Float) {
        // The parameters shadow the state fields, so this. is what selects the states.
        this.mappedX.value = xMapper.value.invoke(mappedX)
        this.mappedY.value = yMapper.value.invoke(mappedY)
    }

}

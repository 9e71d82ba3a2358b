/*
 * Writes each IntOffset it is invoked with into the held MutableState, so a position callback
 * updates Compose state.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

internal class OffsetStateSetterLambda(
    private val offsetState: MutableState<IntOffset>
) : Function1<IntOffset, Unit> {
    override fun invoke(offset: IntOffset) {
        offsetState.value = offset
    }
}

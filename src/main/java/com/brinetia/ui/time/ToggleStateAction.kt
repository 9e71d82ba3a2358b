/*
 * Inverts the shared Boolean state each time it is invoked.
 */
package com.brinetia.ui.time

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

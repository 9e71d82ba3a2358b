/*
 * Callable that stores each Boolean it receives into the wrapped state, without inverting it.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState

internal class ToggleStateSetter(val state: MutableState<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}

/*
 * Wraps a MutableState<Int> as an (Int) -> Unit callback that overwrites its value.
 */
package com.brinetia.ui.view.scroll

import androidx.compose.runtime.MutableState

internal class StateIntSetter(private val state: MutableState<Int>) : (Int) -> Unit {

    override fun invoke(value: Int) {
        state.value = value
    }
}

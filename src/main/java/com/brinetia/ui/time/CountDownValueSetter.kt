/*
 * Like CountDownTickSetter, stores each reported value in the given state.
 */
package com.brinetia.ui.time

import androidx.compose.runtime.MutableState

internal class CountDownValueSetter(private val state: MutableState<Long>) : (Long) -> Unit {
    override fun invoke(value: Long) {
        state.value = value
    }
}

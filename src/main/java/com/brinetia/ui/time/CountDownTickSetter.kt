/*
 * Writes each tick value the timer reports into the shared Compose state.
 */
package com.brinetia.ui.time

import androidx.compose.runtime.MutableState

internal class CountDownTickSetter(private val state: MutableState<Long>): (Long) -> Unit {
    override fun invoke(value: Long) {
        state.value = value
    }
}

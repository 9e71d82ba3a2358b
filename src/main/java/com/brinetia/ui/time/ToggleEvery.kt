/*
 * Returns a Boolean that keeps alternating, starting from false.
 */
package com.brinetia.ui.time

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

@Composable
fun toggleEvery(runningDelayMillis: Long, pausedDelayMillis: Long): Boolean {
    val state = remember { mutableStateOf(false) }
    // Keyed on the value, each flip reschedules: with delays 500 and 1000, false lasts 1000 ms,
    // true 500 ms.
    DisposableEffect(
        state.value,
        effect = DelayedToggleEffect(
            runningDelayMillis = runningDelayMillis,
            pausedDelayMillis = pausedDelayMillis,
            state = state
        )
    )

    return state.value
}

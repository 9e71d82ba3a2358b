/*
 * Builds a text-layout callback that sets the given state to false whenever the laid-out text
 * visually overflows.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal fun OverflowResetListener(state: MutableState<Boolean>): (TextLayoutResult) -> Unit = {
    if (it.hasVisualOverflow)
        state.value = false
}

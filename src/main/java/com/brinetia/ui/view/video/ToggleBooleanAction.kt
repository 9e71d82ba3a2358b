package com.brinetia.ui.view.video

import androidx.compose.runtime.MutableState

class ToggleBooleanAction(
    private val callback: (Boolean) -> Unit,
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    // Notify the listener with the inverted flag value
    override fun invoke() {
        // The flag itself is never written here, so the callback must update it.
        val updated = !flag.value
        callback(updated)
    }
}

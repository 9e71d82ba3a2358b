/*
 * Serves as a tap handler that asks for the opposite of the current playing state.
 */
package com.brinetia.ui.view.video

import androidx.compose.runtime.MutableState

internal class PlayToggleAction(
    private val onPlayRequest: (Boolean) -> Boolean,
    private val onPlayingChange: (Boolean) -> Unit,
    private val isPlayingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val shouldPlay = !isPlayingState.getStateValue()
        // Passes on the request's returned state, which can differ from shouldPlay.
        onPlayingChange(onPlayRequest(shouldPlay))
    }
}

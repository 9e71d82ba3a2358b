/*
 * Applies a mute choice: it silences the player or restores full volume, records the choice in the
 * shared isMuted state, and then notifies the listener.
 */
package com.brinetia.ui.view.video

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer

class VolumeChangeHandler(
    private val exoPlayer: ExoPlayer,
    private val onVolumeChanged: (Boolean) -> Unit,
    private val isMuted: MutableState<Boolean>,
) : (Boolean) -> Unit {
    // Toggle between 0.0 volume and 1.0 volume
    override fun invoke(mute: Boolean) {
        exoPlayer.volume = if (mute) 0f else 1f
        isMuted.value = mute
        onVolumeChanged(mute)
    }
}

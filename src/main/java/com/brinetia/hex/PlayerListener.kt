/*
 * Mirrors ExoPlayer events into Compose state: loading, playing, whether playback ever started,
 * and errors. When playback reaches its end, the listener rewinds to the start and pauses, leaving
 * the player ready to replay.
 */
package com.brinetia.hex

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class PlayerListener(
    private val isLoading: MutableState<Boolean>,
    private val onPlayingChanged: (isPlaying: Boolean) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val hasPlayed: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val player: ExoPlayer,
) : Player.Listener {
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        this@PlayerListener.isLoading.value = isLoading
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // The callback runs before isPlaying is updated, so inside it the state still holds the
        // previous value.
        this@PlayerListener.onPlayingChanged(isPlaying)
        this@PlayerListener.isPlaying.value = isPlaying
        // hasPlayed is only ever set to true, never reset here, so it records that playback began
        // at least once.
        if (isPlaying) hasPlayed.value = true
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        if (state == Player.STATE_ENDED) {
            player.seekTo(0L)
            player.pause()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // hasError is set here but never cleared by this listener.
        hasError.value = true
    }
}

/*
 * Turns a play-when-ready request into ExoPlayer calls and returns the playing state the caller
 * should store. The first matching branch wins: start playback, pause it, or, while the
 * user-playing flag is set, copy the request into the player and playWhenReadyState without
 * changing the returned state.
 */
package com.brinetia.ui.view.video

import androidx.compose.runtime.MutableState

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

internal class PlayWhenReadyHandler(
    private val player: ExoPlayer,
    private val userPlayingState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val playWhenReadyState: MutableState<Boolean>
) : (Boolean) -> Boolean {
    override fun invoke(playWhenReady: Boolean): Boolean {
        return when {
            playWhenReady && !userPlayingState.value && !isPlayingState.getStateValue() -> {
                // Rewinds an ended video to the start before playing.
                if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
                player.play()
                true
            }
            !playWhenReady && isPlayingState.getStateValue() -> {
                player.pause()
                false
            }
            // Reached only when neither the start nor the pause branch matched.
            userPlayingState.value -> {
                player.playWhenReady = playWhenReady
                playWhenReadyState.value = playWhenReady
                isPlayingState.getStateValue()
            }
            else -> isPlayingState.getStateValue()
        }
    }
}

/*
 * Clears the loading flag, then sets the url as the player's only media item and prepares it.
 */
package com.brinetia.ui.view.video

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

suspend fun MediaPreparer(
    exoPlayer: ExoPlayer,
    isLoading: MutableState<Boolean>,
    url: String
) {
    isLoading.value = false
    exoPlayer.apply {
        setMediaItem(MediaItem.fromUri(url))
        prepare()
    }
}

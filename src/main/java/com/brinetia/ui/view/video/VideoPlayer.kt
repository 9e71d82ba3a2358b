/*
 * Shows a video with Compose around one ExoPlayer that is built once per composition and released
 * when the composable leaves. VideoPlayer keeps play and loading flags in remembered state and
 * passes several of them to PlayerListener. Taps, lifecycle pause and resume, and autoPlay all
 * start or stop playback through the same setPlaying lambda. Controls draws a play button while
 * video is paused and a mute button while audio plays. LoadingPlaceholder fades out an optional
 * image.
 */
package com.brinetia.ui.view.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.brinetia.hex.MediaType
import com.brinetia.hex.PlayerListener
import com.brinetia.hex.R
import com.brinetia.hex.secondsToMillis
import com.brinetia.ui.lifecycle.ListenTo
import com.brinetia.ui.view.drawable.PlayButton

@Composable
fun VideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    autoPlay: Boolean = false,
    muted: Boolean = true,
    looping: Boolean = false,
    showControls: Boolean = true,
    mediaTypes: List<MediaType> = listOf(MediaType.VIDEO, MediaType.AUDIO),
    onTap: (isPlaying: Boolean) -> Unit = {},
    onVolumeChange: (muted: Boolean) -> Unit = {},
    onStateChange: (isPlaying: Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    val hasPlayed = remember { mutableStateOf(false) }
    val playWhenReady = remember { mutableStateOf(true) }
    val isPlaying = remember { mutableStateOf(false) }
    val wasPlaying = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }

    // remember has no keys, so autoPlay, muted and looping reach the builder only on first
    // composition; later url changes are handled by the LaunchedEffect below.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            if (autoPlay) this.playWhenReady = true
            if (muted) volume = 0f
            if (looping) repeatMode = Player.REPEAT_MODE_ONE
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            addListener(PlayerListener(playWhenReady, onStateChange, isPlaying, hasPlayed, isLoading, this))
        }
    }

    // This effect also runs on first composition, so the initial url is set and prepared a second
    // time, and isLoading starts as true.
    LaunchedEffect(url) {
        isLoading.value = true
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    // Both flags are written before the player call so the UI state matches the request at once;
    // starting playback clears wasPlaying so a later resume does not restart it on its own.
    val setPlaying: (Boolean) -> Unit = { play ->
        playWhenReady.value = play
        isPlaying.value = play
        if (play) {
            wasPlaying.value = false
            player.play()
        } else {
            player.pause()
        }
    }

    // Remember whether playback was running so it can continue after the screen resumes
    ListenTo(Lifecycle.Event.ON_PAUSE) {
        // The order matters: isPlaying is copied before setPlaying(false) clears it, otherwise
        // wasPlaying would always be false.
        wasPlaying.value = isPlaying.value
        setPlaying(false)
    }
    ListenTo(Lifecycle.Event.ON_RESUME) {
        if (wasPlaying.value) setPlaying(true)
    }
    LaunchedEffect(autoPlay) {
        if (autoPlay) setPlaying(true)
    }

    val onClick = {
        val play = !isPlaying.value
        setPlaying(play)
        onTap(play)
    }

    // Without AUDIO no mute button is drawn, so volume follows the muted argument directly,
    // reapplied on every recomposition.
    if (!mediaTypes.any { it == MediaType.AUDIO }) {
        player.volume = if (muted) 0f else 1f
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = player
                    useController = false
                }
            },
            modifier = Modifier.clickable(enabled = showControls) {
                onClick()
            }
        )

        // Keyed on Unit, this disposes only when the composable leaves, and the player is released
        // then.
        DisposableEffect(Unit) {
            onDispose { player.release() }
        }

        if (showControls)
            Controls(mediaTypes, isPlaying.value, muted, player, onClick, onVolumeChange)

        // The image shows while autoplay is still pending before the first frame (isPlaying false,
        // playWhenReady true, hasPlayed false) or whenever isLoading is true.
        LoadingPlaceholder(
            painter,
            (!isPlaying.value && playWhenReady.value && !hasPlayed.value) || isLoading.value
        )
    }
}

@Composable
fun BoxScope.Controls(
    mediaTypes: List<MediaType>,
    isPlaying: Boolean,
    muted: Boolean,
    player: ExoPlayer,
    onPlayRequest: () -> Unit,
    onVolumeChange: (muted: Boolean) -> Unit
) {
    // The play button appears only for video and only while paused; the mute button appears only
    // for audio while playing, so the two never show together.
    if (mediaTypes.any { it == MediaType.VIDEO } &&
        !isPlaying
    ) {
        PlayButton(Modifier.clickable { onPlayRequest() })
    }

    if (mediaTypes.any { it == MediaType.AUDIO } &&
        isPlaying
    ) {
        MuteIconButton(player, muted, onVolumeChange)
    }
}

@Composable
fun BoxScope.MuteIconButton(
    player: ExoPlayer,
    muted: Boolean,
    onVolumeChange: (muted: Boolean) -> Unit = {}
) {
    // Local state starts from muted, and the effect below resets it whenever the muted argument
    // changes, overriding a user toggle; it also calls onVolumeChange once on first composition.
    var isMuted by remember { mutableStateOf(muted) }
    val icon = if (isMuted) R.drawable.ui_icon_volume_off else R.drawable.ui_icon_volume_on
    val setMuted: (Boolean) -> Unit = { mute ->
        player.volume = if (mute) 0f else 1f
        isMuted = mute
        onVolumeChange(mute)
    }

    LaunchedEffect(muted) { setMuted(muted) }

    Image(
        painter = painterResource(icon),
        contentDescription = if (isMuted) "Mute" else "Unmute",
        modifier = Modifier
            .size(50.dp)
            .align(Alignment.BottomEnd)
            .padding(end = 10.dp, bottom = 10.dp)
            .clickable { setMuted(!isMuted) }
    )
}

@Composable
fun LoadingPlaceholder(painter: Painter?, visible: Boolean) {
    // Visibility also needs a painter, so with a null painter nothing is drawn; hiding fades out
    // over the tween length from secondsToMillis(1).
    AnimatedVisibility(
        visible = visible && painter != null,
        exit = fadeOut(animationSpec = tween(secondsToMillis(1).toInt()))
    ) {
        Image(painter = painter!!, null)
    }
}

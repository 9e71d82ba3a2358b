/*
 * Shows a game's video through VideoPlayer, with a thumbnail painter chosen from the game's
 * images. A non-empty detailsHigh is used directly. Otherwise the player's measured
 * width-to-height ratio picks the image in imgList whose aspect ratio is closest. The layout
 * measurement writes thumbAspectRatio, which restarts the LaunchedEffect so the image is chosen
 * again against the real size. Playback starts muted when the game is not installed, and the other
 * callbacks pass through unchanged.
 */
package com.brinetia.ui.view.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.MediaType
import com.brinetia.ui.image.CoilImageLoader
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@Composable
fun GameVideoPlayer(
    game: Game,
    modifier: Modifier = Modifier,
    uninstall: Boolean = !game.isInstall,
    autoPlay: Boolean = true,
    showOverlay: Boolean = true,
    mediaTypes: List<MediaType> = listOf(MediaType.VIDEO, MediaType.AUDIO),
    onStateChanged: (Boolean) -> Unit = {},
    onButtonClick: (Boolean) -> Unit = {},
    onAudioIconClick: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current

    //Acquire correct image data for the game
    var imagePainterData by remember(game) {
        mutableStateOf(
            ImageRequest.Builder(context)
                .data(game.detailsHigh.ifEmpty { null })
                .crossfade(true)
                .build()
        )
    }
    // Stays 0.0 until the layout is measured; once it is non-zero, the measuring modifier below is
    // dropped.
    val thumbAspectRatio = remember { mutableStateOf(.0) }
    LaunchedEffect(game, thumbAspectRatio.value) {
        if (game.detailsHigh.isNotEmpty()) return@LaunchedEffect
        val loader = CoilImageLoader(context)
        // The aspect ratio is read once, before the images are awaited
        val targetAspectRatio = thumbAspectRatio.value
        // All images load at once and the closest aspect ratio wins. An empty list gives a null
        // url. An unmeasured target of 0.0 favours the narrowest image until the measured ratio
        // runs this effect again.
        val bestImageUrl = game.imgList.map { url ->
            async { ImageLoadCoroutine(loader, url).invoke(this) }
        }.awaitAll().minByOrNull { imageData -> abs(imageData.aspectRatio - targetAspectRatio) }

        // Replacing this state makes the painter below load the chosen url. Example: with a
        // measured ratio of 1.6 and images of 1.33 and 1.78, the gaps are 0.27 and 0.18, so the
        // 1.78 image wins.
        imagePainterData = ImageRequest.Builder(context)
            .data(bestImageUrl?.url)
            .crossfade(true)
            .build()
    }

    val url = game.videoURL

    // Example: a 320 by 180 layout stores about 1.78, which restarts the effect above. After that
    // the ratio is never measured again.
    val aspectRatioModifier =
        if (thumbAspectRatio.value == 0.0) Modifier.onGloballyPositioned { coordinates ->
            thumbAspectRatio.value =
                coordinates.size.width.toDouble() / coordinates.size.height
        } else Modifier
    val finalModifier = modifier.then(aspectRatioModifier)

    val painter = rememberAsyncImagePainter(model = imagePainterData)

    // Tap and volume changes go to onButtonClick and onAudioIconClick.
    VideoPlayer(
        url = url,
        modifier = finalModifier,
        painter = painter,
        muted = uninstall,
        autoPlay = autoPlay,
        showControls = showOverlay,
        mediaTypes = mediaTypes,
        onStateChange = onStateChanged,
        onTap = onButtonClick,
        onVolumeChange = onAudioIconClick,
    )
}

/*
 * Shows a tutorial bubble above a progress sticker and hides it once a stored flag reads false.
 * ProgressStickerTutorial builds a modifier chain: it gives a remembered dp state to a
 * HeightMeasureFunction callback, shifts the content by a y offset read from that state, and makes
 * the content clickable with no indication. It then passes that chain to
 * ProgressStickerTutorialVisibility. That function reads a boolean preference flow, runs an effect
 * keyed on its value, and fades ProgressStickerTutorialLayout in and out.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey

import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.ColorPalette
import com.brinetia.hex.PreferenceFlow
import com.brinetia.hex.R
import com.brinetia.hex.StringResources
import com.brinetia.hex.TimeUnits
import com.brinetia.ui.view.text.SmallText

/**
 * The body runs with the current Density as receiver. That Density and the height state are the
 * keys of the remembered callback, so a density change builds a new callback.
 */
@Composable
internal fun ProgressStickerTutorial(
    anchor: Float,
    modifier: Modifier,
    onClick: () -> Unit
) = with(LocalDensity.current) {
    // Starts at 0.dp. The offset reads .value during composition, so any new value stored here
    // recomposes this function and moves the content.
    val tutorialHeight = remember { mutableStateOf(0.dp) }
    // y = -(height - 44dp + anchor/2 dp + 4dp). With height 60.dp and anchor 40f this is -(60 - 44
    // + 20 + 4) = -40.dp, which moves the tutorial up 40dp. While height is still 0.dp, the same
    // anchor gives 20.dp, which moves it down. clickable comes after offset, so the click area
    // moves with the shifted content.
    modifier
        .onGloballyPositioned(
            remember(tutorialHeight, this) { HeightMeasureFunction(this, tutorialHeight) }
        )
        .offset(
            x = (-2).dp,
            y = -(tutorialHeight.value - 44.dp + ((anchor / 2).dp + 4.dp))
        )
        .clickable(
            remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
        .run { ProgressStickerTutorialVisibility(modifier = this) }
}

@Composable
internal fun ProgressStickerTutorialVisibility(modifier: Modifier) {
    val context = LocalContext.current

    // Remembered without keys, so one PreferenceFlow over the data store's data, built with the
    // key "tutorial_visibility" and true, is reused across recompositions.
    val preference: PreferenceFlow<Boolean> = remember {
        PreferenceFlow(
            PreferenceStore.getDataStore(context).data,
            context,
            booleanPreferencesKey("tutorial_visibility"),
            true
        )
    }

    // Reads false until the flow emits, so the tutorial stays hidden at first and appears only
    // when a true value arrives.
    val tutorialVisible = preference.collectAsState(initial = false)

    // Keyed on the value, so this runs again only when visibility changes. Seeing true stores
    // false under the same key once the tutorial has shown for ten seconds, so the flag reads
    // false afterwards.
    LaunchedEffect(tutorialVisible.value) {
        TutorialVisibilityEffect(context, tutorialVisible)
    }

    // The enter fade waits TimeUnits.secondsToMillis(2) before it starts. The exit fade has no delay.
    // Both are converted to Int because tween takes Int.
    AnimatedVisibility(
        visible = tutorialVisible.value,
        modifier = modifier,
        enter = fadeIn(tween(
            durationMillis = TimeUnits.secondsToMillis(1).toInt(),
            delayMillis = TimeUnits.secondsToMillis(2).toInt()
        )),
        exit = fadeOut(tween(
            durationMillis = TimeUnits.secondsToMillis(1).toInt()
        ))
    ) {
        ProgressStickerTutorialLayout()
    }
}

/**
 * Width is capped at 126dp, with the card centred above a bubble image. The shadow and the
 * background use the same 6dp rounded shape, so the shadow follows the corners.
 */
@Composable
internal fun ProgressStickerTutorialLayout() = Column(
    modifier = Modifier.widthIn(max = 126.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    content = {
        Row(
            modifier = Modifier
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(6.dp)
                )
                .background(
                    color = ColorPalette.tutorialBackground,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Image(
                    painter = painterResource(
                        id = R.drawable.hex_asset_sticker_tutorial_logo
                    ),
                    contentDescription = stringResource(
                        id = R.string.hex_brinetia_units
                    ),
                    modifier = Modifier
                        .height(32.dp)
                        .padding(end = 8.dp),
                    contentScale = ContentScale.FillHeight
                )
                SmallText(
                    text = StringResources.annotatedStringResource(R.string.hex_sticker_tutorial),
                    color = ColorPalette.tutorialText
                )
            }
        )
        Image(
            painter = painterResource(id = R.drawable.hex_asset_sticker_tutorial_bubble),
            contentDescription = stringResource(
                id = R.string.hex_brinetia_units
            ),
            modifier = Modifier
                .size(
                    width = 12.dp,
                    height = 5.dp
                )
                .graphicsLayer {
                    // Scaling applies only to drawing. The bubble is drawn at 18dp by 7.5dp (12 x
                    // 1.5, 5 x 1.5) around its centre, while layout still reserves 12dp by 5dp.
                    scaleX = 1.5f
                    scaleY = 1.5f
                },
            contentScale = ContentScale.FillHeight
        )
    }
)

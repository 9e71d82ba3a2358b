package com.brinetia.hex.view.compose.progress

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.brinetia.hex.UserState

/**
 * The progress sticker and its tutorial bubble on a boxWidth x boxHeight canvas. position holds
 * the sticker's start as fractions (0..1) of the canvas, imageUrl its remote image (null for the
 * default art), size its logo size and draggable whether it can be dragged. Nothing shows until
 * the canvas has been measured.
 */
@Composable
fun ProgressMeterLayout(
    userState: UserState,
    boxWidth: Dp?,
    boxHeight: Dp?,
    position: Pair<Float, Float>,
    imageUrl: String?,
    size: Dp,
    draggable: Boolean,
    onTap: () -> Unit
) {
    // Returning here, before remember, means the remembered offset is created only after the
    // canvas is measured.
    if (boxWidth == null || boxHeight == null) return
    // The sticker reports its offset here; the tutorial follows it.
    val stickerOffset = remember { mutableStateOf(IntOffset.Zero) }

    // user and awardedUnits are read in composition, so a change to either recomposes this layout.
    ProgressSticker(
        user = userState.user.value,
        // updateUserEffect stores the last gain in awardedUnits.
        awardedUnits = userState.awardedUnits.value,
        canvasWidthDp = boxWidth,
        canvasHeightDp = boxHeight,
        initialPosition = position,
        logoUrl = imageUrl,
        stickerSize = size,
        drag = draggable,
        onClick = onTap,
        onPositionChange = remember(stickerOffset) { OffsetStateSetterLambda(stickerOffset) }
    )

    // anchor takes size as a plain Float of dp, e.g. 48.dp gives 48f. The lambda offset reads
    // stickerOffset at layout, so a moving sticker moves the tutorial without recomposition.
    ProgressStickerTutorial(
        anchor = size.value,
        modifier = Modifier.offset { stickerOffset.value },
        onClick = onTap
    )
}

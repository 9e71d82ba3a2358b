/*
 * Draws a movable progress sticker over a canvas: a round logo, a unit counter, a progress bar and
 * a short-lived banner with the awarded units, all stacked in one centred Box. ProgressSticker
 * works out the layout box and the allowed drag range from stickerSize and the canvas size. It
 * keeps saveable X and Y offsets and feeds them to the Box's placement, to the drag handler and to
 * HandleScreenSizeChanges. ProgressStickerLayout owns one visibility flag that a launched effect
 * toggles when the user's unit count changes. That flag shows the banner and, through one animated
 * fraction, widens the bar and lifts the logo.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinetia.hex.ColorPalette
import com.brinetia.hex.ContextActivityResolver
import com.brinetia.hex.R
import com.brinetia.hex.StringResources
import com.brinetia.hex.TimeUnits
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.activity.HexActivity
import com.brinetia.ui.view.button.CloseButton
import com.brinetia.ui.view.progress.HorizontalProgressBar
import com.brinetia.ui.view.text.AutoscaleText
import com.brinetia.ui.view.text.BodyEmphasisText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage

@Composable
fun ProgressSticker(
    user: User,
    awardedUnits: Int,
    canvasWidthDp: Dp,
    canvasHeightDp: Dp,
    initialPosition: Pair<Float, Float>,
    logoUrl: String?,
    stickerSize: Dp,
    drag: Boolean,
    onClick: () -> Unit,
    onPositionChange: (IntOffset) -> Unit
) {
    val density = LocalDensity.current
    val notificationHeight = 18.dp
    val notificationOffset = 4.dp
    // With stickerSize = 40.dp, notificationY = -(18 + 40) / 2 - 4 = -33.dp, logoOffsetY = -20.dp,
    // logoX = (122 - 40) / 2 = 41.dp and logoY = 30 - 8 = 22.dp.
    val notificationY = -(notificationHeight + stickerSize) / 2 - notificationOffset
    val logoOffsetY = -stickerSize / 2
    val layoutWidth = 122.dp
    val logoX = (layoutWidth - stickerSize) / 2
    val logoY = 30.dp - (56.dp - stickerSize) / 2
    val layoutHeight = 70.dp
    // bottomInset can be negative: with stickerSize 40.dp it is 35 - 18 - 22 = -5.dp. Because
    // notificationY is negative, boxHeight grows by the banner's rise: 70 + 33 = 103.dp.
    val bottomInset = layoutHeight / 2 - notificationHeight - logoY
    val boxHeight = layoutHeight - notificationY
    // minX = -logoX lets the box's side margin go past the canvas edge so the logo's own edge can
    // sit at it. With stickerSize = 40.dp: minX = -41.dp, maxX = canvasWidthDp - 81.dp, minY =
    // -13.dp and maxY = canvasHeightDp - 75.dp.
    val minX = -logoX
    val maxX = canvasWidthDp - layoutWidth + logoX
    val minY = notificationY - logoOffsetY
    val maxY = canvasHeightDp - layoutHeight + bottomInset
    // remember rebuilds the bounds only when density or a limit changes. rememberUpdatedState
    // keeps one State object and swaps its value on each recomposition, so holders of that State,
    // such as the handler started under pointerInput(Unit), can read new bounds without being
    // restarted.
    val xBounds = rememberUpdatedState(
        remember(density, minX, maxX) { ProgressStickerBounds(density, minX, maxX) }
    )
    val yBounds = rememberUpdatedState(
        remember(density, minY, maxY) { ProgressStickerBounds(density, minY, maxY) }
    )
    // X is measured against layoutWidth, while Y is measured against the full boxHeight, which
    // includes the banner's headroom. The value is also passed below as the () -> Float default
    // for HandleScreenSizeChanges.
    val startOffsetX = rememberUpdatedState(
        remember(density, canvasWidthDp, initialPosition, layoutWidth) {
            ProgressStickerStartOffset(density, canvasWidthDp, initialPosition.first, layoutWidth)
        }
    )
    val startOffsetY = rememberUpdatedState(
        remember(density, canvasHeightDp, initialPosition, boxHeight) {
            ProgressStickerStartOffset(density, canvasHeightDp, initialPosition.second, boxHeight)
        }
    )
    // rememberSaveable calls init only when nothing was saved, so the start offset seeds the
    // position once and survives recreation. remember(startOffsetX) is evaluated once, because
    // rememberUpdatedState returns the same State object on every composition.
    val offsetX = rememberSaveable(init = remember(startOffsetX) { StateProviderLambda(startOffsetX) })
    val offsetY = rememberSaveable(init = remember(startOffsetY) { StateProviderLambdaAlt(startOffsetY) })
    val baseModifier = Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
    // pointerInput(Unit) keeps one gesture coroutine for the node's whole life, so the handler is
    // given State holders rather than plain values. When drag is false, no drag detection is
    // attached and only the click remains.
    val dragModifier = if (drag) {
        Modifier.pointerInput(Unit) {
            detectDragGestures(onDrag = DragOffsetHandler(onPositionChange, xBounds, offsetX, yBounds, offsetY))
        }
    } else {
        Modifier
    }
    val modifier = baseModifier.then(dragModifier)
    // Reading offsetX.value and offsetY.value here, in composition, subscribes ProgressSticker to
    // them, so it recomposes on each offset change and passes the offsets of that moment.
    HandleScreenSizeChanges(
        canvasWidthDp = canvasWidthDp,
        canvasHeightDp = canvasHeightDp,
        currentOffsetX = offsetX.value,
        currentOffsetY = offsetY.value,
        defaultOffsetX = startOffsetX.value,
        defaultOffsetY = startOffsetY.value,
        notifyPosition = remember(offsetX, xBounds, offsetY, yBounds) {
            FloatMappingUpdater(xBounds, offsetX, yBounds, offsetY)
        }
    )
    // The lambda form of offset reads the offset states during placement. onGloballyPositioned
    // then hands each new placement to OffsetReportingFunction. Content gets layoutWidth by
    // boxHeight, pushed down by logoY, and each child is centred in the space that remains.
    Box(
        modifier = Modifier
            .offset(remember(offsetX, offsetY) { OffsetFromStatesFunction(offsetX, offsetY) })
            .onGloballyPositioned(
                remember(onPositionChange, offsetX, offsetY) {
                    OffsetReportingFunction(onPositionChange, offsetX, offsetY)
                }
            )
            .then(modifier) // Draggable/Clickable
            .size(layoutWidth, boxHeight)
            .padding(top = logoY),
        contentAlignment = Alignment.Center
    ) {
        // Passing modifier again gives the banner pill and the logo circle their own copy of the
        // click and drag handling.
        ProgressStickerLayout(user, awardedUnits, logoUrl, stickerSize, logoOffsetY, notificationY, notificationHeight, modifier)
    }
}

@Composable
fun ProgressStickerLayout(
    userData: User,
    awardedUnits: Int,
    logoUrl: String?,
    stickerSize: Dp,
    logoOffsetY: Dp,
    notificationOffsetY: Dp,
    notificationHeight: Dp,
    modifier: Modifier
) {
    val context = LocalContext.current
    val delay = TimeUnits.secondsToMillis(4)
    // This flag feeds both the banner's visibility and the animated fraction. The four calls below
    // emit into the caller's centred Box, so later ones draw on top: the counter pill lies over
    // the logo, and the logo lies over the bar and the banner.
    var notificationIsVisible by remember { mutableStateOf(false) }
    // One fraction drives both the bar width and the logo's vertical slide.
    val animationFraction by animateFloatAsState(if (notificationIsVisible) 1F else 0F, spring(stiffness = Spring.StiffnessLow), label = "Progress Sticker Animation")

    // The effect is keyed on the unit count, not on awardedUnits. It runs on first composition and
    // restarts, cancelling any run in progress, each time units change. Its callback is the only
    // writer of notificationIsVisible.
    LaunchedEffect(userData.units) {
        NotificationFlashEffect(awardedUnits, context, delay) { isVisible ->
            notificationIsVisible = isVisible
        }
    }

    // Notification Banner
    ProgressStickerBanner(awardedUnits, 27.dp, notificationHeight, notificationIsVisible, modifier)

    // Progress Bar
    ProgressStickerBar(userData.progress, animationFraction)

    // Logo
    ProgressStickerLogo(logoUrl, stickerSize, logoOffsetY, notificationOffsetY, animationFraction, userData.hasReachedMaxUnits(), modifier)

    // Unit Counter
    ProgressStickerCurrencyPill(userData.units)
}

/**
 * Holds a remembered MutableTransitionState that starts hidden. Each flip of isVisible hands that
 * same state object and the new flag to ProgressStickerNotificationEffect, and AnimatedVisibility
 * animates the pill from that state.
 */
@Composable
fun ProgressStickerBanner(awardedUnits: Int, containerWidth: Dp, containerHeight: Dp, isVisible: Boolean, modifier: Modifier) {
    val visibilityState = remember {
        MutableTransitionState(false)
    }
    // With the default 18.dp height, this gap places the pill 18 + 8 = 26.dp below the shared
    // centre.
    val verticalOffset = 8.dp

    LaunchedEffect(isVisible) {
        ProgressStickerNotificationEffect(visibilityState, isVisible)
    }

    AnimatedVisibility(
        visibleState = visibilityState,
        enter = fadeIn() +
                slideInVertically(initialOffsetY = ProgressStickerSlideInSpec),
        exit = fadeOut(spring(stiffness = Spring.StiffnessLow)) + slideOutVertically(targetOffsetY = ProgressStickerSlideOutSpec)
    ) {
        ProgressStickerBannerPill(modifier, containerWidth, verticalOffset, containerHeight, awardedUnits)
    }
}

// The banner slides in from half its height below and out the same way.
private val ProgressStickerSlideInSpec: (Int) -> Int = { fullHeight -> fullHeight / 2 }
/**
 * With the pill at its 18.dp minimum on a 3x density screen, fullHeight is 54 px, so enter and
 * exit each travel 27 px. Integer division drops an odd half pixel.
 */
private val ProgressStickerSlideOutSpec: (Int) -> Int = { fullHeight -> fullHeight / 2 }

/**
 * The banner's pill, at least containerWidth wide and containerHeight high, verticalOffset below
 * the unit counter that shares the centre.
 */
@Composable
private fun ProgressStickerBannerPill(modifier: Modifier, containerWidth: Dp, verticalOffset: Dp, containerHeight: Dp, awardedUnits: Int) {
    // widthIn and heightIn set only minimums, so a long count widens the pill. A corner radius of
    // half containerHeight makes a full capsule at the minimum height.
    Box(
        modifier = modifier
            .offset(y = containerHeight + verticalOffset)
            .widthIn(min = containerWidth)
            .heightIn(min = containerHeight)
            .background(MaterialTheme.colors.background, RoundedCornerShape(containerHeight / 2))
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        ProgressStickerBannerContent(awardedUnits)
    }
}

/**
 * The icon's width is fixed at 14.dp, and FillWidth scales its height from its aspect ratio. The
 * texts' 2.dp bottom padding shifts them against the row's own 5.dp bottom padding.
 */
@Composable
fun ProgressStickerBannerContent(awardedUnits: Int) {
    Row(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BodyEmphasisText(
            text = StringResources.format("+"),
            color = ColorPalette.primary,
            modifier = Modifier.padding(bottom = 2.dp)
        )

        Image(
            painter = painterResource(id = R.drawable.hex_icon_brinetia_unit),
            contentDescription = stringResource(id = R.string.hex_brinetia_units),
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.width(14.dp)
        )

        AutoscaleText(
            text = StringResources.format(awardedUnits.toString()),
            color = ColorPalette.primary,
            style = MaterialTheme.typography.body2,
            modifier = Modifier.padding(bottom = 2.dp)
        )
    }
}

/**
 * animation is used as a 0..1 width fraction, and at 0 the bar has no width. spring() defaults to
 * no-bounce damping, so the fraction stays in the range fillMaxWidth expects. The border comes
 * before clip, so the clip trims the fill to the rounded shape while the border is drawn unclipped
 * on top.
 */
@Composable
fun ProgressStickerBar(progress: Float, animation: Float) {
    val shape = RoundedCornerShape(10.dp)
    HorizontalProgressBar(
        progress,
        modifier = Modifier
            .height(10.dp)
            .fillMaxWidth(animation)
            .border(
                width = 1.dp,
                color = ColorPalette.primary,
                shape = shape
            )
            .clip(shape),
        color = ColorPalette.progressFill,
        trackColor = ColorPalette.progressTrack
    )
}

@Composable
fun ProgressStickerLogo(logoUrl: String?, logoSize: Dp, logoOffsetY: Dp, notificationOffsetY: Dp, animation: Float, hasReachedMaxUnits: Boolean, modifier: Modifier) {
    val context = LocalContext.current
    // This is null when the context resolves to no HexActivity, and the close button is then left
    // out.
    val activity = ContextActivityResolver.findActivity(context) as? HexActivity
    // With a 40.dp logo this is 16 / 5 + 8 = 11.2.dp, which shifts the close button right from its
    // TopEnd slot past the circle's edge.
    val buttonX = (56.dp - logoSize) / 5 + 8.dp
    // The value interpolates linearly from logoOffsetY at fraction 0 to notificationOffsetY at 1.
    // With a 40.dp logo it moves from -20.dp to -33.dp and is -26.5.dp halfway. graphicsLayer
    // applies it without changing the layout size.
    val animatedY = (notificationOffsetY - logoOffsetY) * animation + logoOffsetY
    Box(
        modifier = Modifier
            .size(logoSize)
            .graphicsLayer {
                translationY = animatedY.toPx()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // This Box has no size of its own. Its fillMaxSize images take the outer logoSize, so the
        // circular border and clip cover the whole logo.
        Box(
            modifier = modifier
                .border(width = 1.dp, color = ColorPalette.primary, shape = CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.hex_asset_sticker),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )

            // The bundled sticker image stays underneath the remote logo and shows wherever that
            // image draws nothing.
            if (logoUrl != null) {
                CoilImage(
                    imageModel = { logoUrl },
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                    modifier = Modifier.fillMaxSize(),
                    previewPlaceholder = painterResource(id = R.drawable.hex_asset_sticker)
                )
            }
        }

        if (hasReachedMaxUnits && activity != null) {
            CloseButton(
                size = 18.dp,
                modifier = Modifier
                    .graphicsLayer {
                        translationX = buttonX.toPx()
                    }
                    .align(Alignment.TopEnd),
                contentColor = ColorPalette.closeColor,
                onClick = ProgressMeterCloseAction(context, activity)
            )
        }
    }
}

/**
 * The shadow, background and border share the same 4.dp rounded shape, so their outlines match.
 * Padding comes last, so it insets only the icon and the count.
 */
@Composable
fun ProgressStickerCurrencyPill(units: Int) {
    Row(
        modifier = Modifier
            .shadow(4.dp, RoundedCornerShape(4.dp))
            .background(MaterialTheme.colors.background, RoundedCornerShape(4.dp))
            .border(1.dp, MaterialTheme.colors.onBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.hex_icon_brinetia_unit),
            contentDescription = stringResource(id = R.string.hex_brinetia_units),
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.width(14.dp)
        )

        AutoscaleText(
            text = StringResources.format(units.toString()),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.subtitle2.copy(fontSize = 13.sp),
            modifier = Modifier.padding(bottom = 1.dp)
        )
    }
}

/**
 * Keeps the canvas size in pixels in saveable float states, so after a recreation they still hold
 * the size seen before it. The effect runs at first composition and whenever either dimension
 * changes. It hands ScaleToCanvasEffect the offsets read at that composition, the default-offset
 * functions, the callback and both size holders.
 */
@Composable
fun HandleScreenSizeChanges(
    canvasWidthDp: Dp,
    canvasHeightDp: Dp,
    currentOffsetX: Float,
    currentOffsetY: Float,
    defaultOffsetX: () -> Float,
    defaultOffsetY: () -> Float,
    notifyPosition: (Float, Float) -> Unit
) {
    val density = LocalDensity.current
    // The initial value is read only when nothing was saved, so later canvas sizes do not
    // overwrite it here.
    val previousWidthPx = rememberSaveable {
        mutableFloatStateOf(with(density) { canvasWidthDp.toPx() })
    }
    val previousHeightPx = rememberSaveable {
        mutableFloatStateOf(with(density) { canvasHeightDp.toPx() })
    }
    LaunchedEffect(canvasWidthDp, canvasHeightDp) {
        ScaleToCanvasEffect(
            density,
            canvasWidthDp,
            canvasHeightDp,
            currentOffsetX,
            currentOffsetY,
            notifyPosition,
            defaultOffsetX,
            defaultOffsetY,
            previousWidthPx,
            previousHeightPx
        )
    }
}

/*
 * Draws a rounded horizontal progress bar as a full-size track surface with a second surface on
 * top whose width is a fraction of the container. The fill width is the progress value raised to a
 * minimum, and size changes animate with the given spec, one second by default. The fill shows a
 * gradient when colors are given, otherwise the solid color, and can host a looping Lottie
 * animation.
 */
package com.brinetia.ui.view.progress

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.brinetia.hex.TimeUnits.secondsToMillis
import com.brinetia.ui.extension.backgroundGradientIfNotEmpty
import kotlin.math.max

/**
 * The fill's own color is transparent whenever gradientColors is non-empty, so the Surface does
 * not paint over the gradient from the modifier.
 */
@Composable
fun HorizontalProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    minProgress: Float = 0.05f,
    cornerRadius: Dp = 10.dp,
    color: Color,
    composition: LottieComposition? = null,
    trackColor: Color = ProgressDefaults.trackColor,
    gradientColors: List<Color> = emptyList(),
    gradientAngle: Float = 0f,
    animationSpec: FiniteAnimationSpec<IntSize> = tween(durationMillis = secondsToMillis(1).toInt())
) {
    // Raises small values to minProgress so the fill never disappears. With the default 0.05, a
    // progress of 0 gives 5% width, while 0.3 stays 0.3.
    val calculatedProgress = max(progress, minProgress)
    // CenterStart anchors the fill at the start edge so it grows toward the end. Clipping the Box
    // rounds the outer corners of both layers.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius))
    ) {
        // track
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius)),
            content = {},
            color = trackColor
        )

        // progress bar
        Surface(
            content = { LottieProgressContent(composition = composition) },
            modifier = Modifier
                .animateContentSize(animationSpec = animationSpec)
                .fillMaxHeight()
                .fillMaxWidth(calculatedProgress)
                .backgroundGradientIfNotEmpty(
                    colors = gradientColors,
                    angleInDegrees = gradientAngle
                )
                .clip(RoundedCornerShape(cornerRadius)),
            color = if (gradientColors.isEmpty()) color else Color.Transparent
        )
    }
}

/**
 * The fill's Lottie animation, filling it and looping forever; nothing without a composition.
 */
@Composable
private fun LottieProgressContent(composition: LottieComposition?) {
    composition?.let {
        // FillHeight scales the animation to the bar's height, whatever the fill's current width.
        LottieAnimation(
            composition = it,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight,
            iterations = LottieConstants.IterateForever
        )
    }
}

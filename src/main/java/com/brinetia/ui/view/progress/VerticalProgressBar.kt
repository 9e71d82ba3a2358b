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
import com.brinetia.hex.ListDefaults
import com.brinetia.hex.secondsToMillis
import com.brinetia.ui.extension.gradientBackground
import kotlin.math.max

/**
 * A vertical progress bar that optionally supports a lottie animation.
 * Shows a "filling up" animation based on the vertical progress value.
 *
 * @param progress current vertical progress value between 0..1
 * @param modifier to apply for the progress bar
 * @param minProgress to show for the progress bar if progress value is below this.
 * @param cornerRadius for the bar's background and progress bar
 * @param color of the progress bar, if [gradientColors] is empty
 * @param composition of the lottie animation
 * @param gradientColors of the progress bar's gradient background
 * @param gradientAngle of the progress bar's gradient background
 */
@Composable
fun VerticalProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    minProgress: Float = 0.05f,
    cornerRadius: Dp = 10.dp,
    color: Color,
    composition: LottieComposition? = null,
    gradientColors: List<Color> = emptyList(),
    gradientAngle: Float = 0f,
    animationSpec: FiniteAnimationSpec<IntSize> = tween(durationMillis = secondsToMillis(1).toInt()),
) {
    // Bottom alignment makes the fill rise from the bottom over the full-size background. The
    // fill's height is max(progress, minProgress) of this box. For example, progress 0.02 with the
    // default 0.05 shows 5%, so the bar never looks empty. Height changes animate over
    // animationSpec, which is one second by default. When gradient colours are given, the fill's
    // Surface colour is transparent so the gradient shows through.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // Bar background
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius)),
            color = ListDefaults.backgroundColor
        ) {}

        // Progress bar with specific progress filling
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .animateContentSize(animationSpec = animationSpec)
                .fillMaxHeight(max(progress, minProgress))
                .fillMaxWidth()
                .gradientBackground(gradientColors, gradientAngle),
            color = if (gradientColors.isEmpty()) color else Color.Transparent
        ) {
            // When a composition is given, the Lottie animation fills the progress fill, is scaled
            // to its width, and loops forever.
            composition?.let {
                LottieAnimation(
                    composition = it,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                    iterations = LottieConstants.IterateForever
                )
            }
        }
    }
}

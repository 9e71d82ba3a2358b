/*
 * Draws a circular progress ring from two stacked indicators of equal size and stroke: a full
 * circle in the track color underneath, and an arc in the theme's secondary color on top.
 */
package com.brinetia.ui.view.progress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun ProgressCircle(
    progress: Float,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 5.dp
) {
    // The arc eases from its currently shown value to each new progress instead of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )
    Box {
        // Drawn first so the progress arc paints over it.
        CircularProgressIndicator(
            progress = 1f,
            modifier = modifier,
            color = ProgressDefaults.trackColor,
            strokeWidth = strokeWidth,
        )
        CircularProgressIndicator(
            progress = animatedProgress,
            modifier = modifier,
            color = MaterialTheme.colors.secondary,
            strokeWidth = strokeWidth
        )
    }
}

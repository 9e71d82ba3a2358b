/*
 * Plays a fling on the shared Animatable, ending on a whole item, and turns the distance travelled
 * into a change of windowRef. First it predicts where exponential decay would stop and rounds that
 * to the item height. After the animation it subtracts the whole items covered, reports the
 * result, and snaps the offset back to 0 for the next gesture.
 */
package com.brinetia.ui.view.scroll

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.MutableState

internal suspend fun flingAnimationJob(
    animatable: Animatable<Float, AnimationVector1D>,
    velocityYInPixelsPerSec: Float,
    itemHeightInPixels: Float,
    onSelected: OnElementSelected,
    windowRef: MutableState<Int>
) {
    val initialDecay = exponentialDecay<Float>()
    // This only predicts the rest position for the current value and velocity; nothing moves yet.
    val targetOffset = initialDecay.calculateTargetValue(
        initialValue = animatable.value,
        initialVelocity = velocityYInPixelsPerSec
    )

    val adjusted = StepSnapper(itemHeightInPixels).invoke(targetOffset)
    val finalState = with(animatable) {
        if (adjusted != null) animateTo(
            targetValue = adjusted,
            initialVelocity = velocityYInPixelsPerSec
        ) else animateDecay(
            initialVelocity = velocityYInPixelsPerSec,
            animationSpec = initialDecay
        )
    }

    // toInt truncates toward zero: with an item height of 50, an end value of 120 lowers the
    // window by 2, and -120 raises it by 2.
    windowRef.value -= (finalState.endState.value / itemHeightInPixels).toInt()
    onSelected(windowRef.value)

    // Reset our animation to offset 0
    animatable.snapTo(targetValue = 0f)
}

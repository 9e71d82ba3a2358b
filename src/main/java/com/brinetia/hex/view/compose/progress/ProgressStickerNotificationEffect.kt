package com.brinetia.hex.view.compose.progress

import androidx.compose.animation.core.MutableTransitionState

/**
 * Moves the banner's transition towards isVisible; AnimatedVisibility animates from the current
 * state.
 */
internal fun ProgressStickerNotificationEffect(
    visibilityState: MutableTransitionState<Boolean>,
    isVisible: Boolean,
) {
    // Setting the same target again changes nothing; currentState only reaches it as the animation
    // runs.
    visibilityState.targetState = isVisible
}

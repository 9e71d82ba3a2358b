/*
 * Reports a press through onPressChanged, sending true at the start and false after release or
 * cancel.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

internal suspend fun PressGestureScope.PressGestureHandler(
    onPressChanged: ((Boolean) -> Unit)?,
    pressState: MutableState<ButtonState>
) {
    val currentState = pressState.value
    // The state is read once, at the start of the press.
    if (!currentState.enabled || !currentState.clickable) return

    onPressChanged?.invoke(true)
    tryAwaitRelease()
    onPressChanged?.invoke(false)
}

package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState

internal fun PressStateUpdater(
    isEnabled: Boolean,
    isPressed: Boolean,
    pressedState: MutableState<ButtonState>
) {
    // isPressed is stored as clickable, which the press handlers check.
    pressedState.value = ButtonState(
        enabled = isEnabled,
        clickable = isPressed
    )
}

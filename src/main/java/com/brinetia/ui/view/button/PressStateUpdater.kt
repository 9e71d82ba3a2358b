package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState

internal fun PressStateUpdater(
    isEnabled: Boolean,
    isClickable: Boolean,
    pressedState: MutableState<ButtonState>
) {
    pressedState.value = ButtonState(
        enabled = isEnabled,
        clickable = isClickable
    )
}

/*
 * Replaces the shared button state with a new ButtonState built from both flags.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState

internal fun PressStateUpdater(
    isEnabled: Boolean,
    isClickable: Boolean,
    pressState: MutableState<ButtonState>
) {
    pressState.value = ButtonState(
        enabled = isEnabled,
        clickable = isClickable
    )
}

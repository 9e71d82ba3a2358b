/*
 * Builds a tap callback that runs the current onClick from State only while the button is both
 * enabled and clickable.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal fun PressReleaseClickHandler(
    onClickState: State<() -> Unit>,
    pressState: MutableState<ButtonState>
): (Offset) -> Unit = {
    if (pressState.value.enabled && pressState.value.clickable) {
        onClickState.value()
    }
}

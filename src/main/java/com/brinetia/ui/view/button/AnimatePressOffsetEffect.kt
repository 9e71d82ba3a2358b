package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal suspend fun AnimatePressOffsetEffect(
    maxOffset: Float,
    step: Float,
    pressed: MutableState<Boolean>,
    offset: MutableState<Dp>
) {
    var w = offset.value.value
    // Moves one step per call and clamps the result, e.g. maxOffset 100, step 30, offset 90
    // released gives 100.
    if (pressed.value && w > 0f) {
        w = (w - step).coerceAtLeast(0f)
    } else if (!pressed.value && w < maxOffset) {
        w = (w + step).coerceAtMost(maxOffset)
    }
    // An equal Dp is no change under structural equality, so once offset reaches 0 or maxOffset
    // the effect keyed on it stops restarting.
    offset.value = w.dp
}

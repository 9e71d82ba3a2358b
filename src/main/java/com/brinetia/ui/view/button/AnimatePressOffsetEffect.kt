package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal suspend fun AnimateWidthEffect(
    maxWidth: Float,
    step: Float,
    expanded: MutableState<Boolean>,
    width: MutableState<Dp>
) {
    var w = width.value.value
    // Moves one step per call and clamps the result, e.g. maxWidth 100, step 30, width 90
    // collapsed gives 100.
    if (expanded.value && w > 0f) {
        w = (w - step).coerceAtLeast(0f)
    } else if (!expanded.value && w < maxWidth) {
        w = (w + step).coerceAtMost(maxWidth)
    }
    width.value = w.dp
}

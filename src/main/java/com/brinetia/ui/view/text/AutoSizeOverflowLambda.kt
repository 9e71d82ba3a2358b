/*
 * Shrinks a font size state while the text layout overflows, then marks sizing as done.
 */
package com.brinetia.ui.view.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

private fun AutoSizeOverflowLambda(
    result: TextLayoutResult,
    fontSize: MutableState<Float>,
    autoSized: MutableState<Boolean>
) {
    // Sizes under 0.5f stop shrinking and are marked done even if the text still overflows.
    if (result.hasVisualOverflow && fontSize.value >= .5f) {
        fontSize.value *= .97f
    } else {
        autoSized.value = true
    }
}

/*
 * Adds a step to the shared window value on each pointer event and then passes the new value to
 * onChange.
 */
package com.brinetia.ui.view.scroll

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class DragSelectionHandler(
    private val step: Int,
    private val range: IntRange,
    private val onChange: OnElementSelected,
    private val windowRef: MutableState<Int>
) : ((Offset) -> Unit) {

    override fun invoke(offset: Offset) {
        val currentValue = windowRef.value

        // The step grows near the lower bound: with step 1 and range 0..10, a current value of 0
        // adds 3, 1 adds 2, and any other value adds 1.
        val ds = with(step) {
            when (currentValue) {
                range.first -> this + 2
                range.first + 1 -> this + 1
                else -> this
            }
        }

        windowRef.value += ds
        onChange(windowRef.value)
    }
}

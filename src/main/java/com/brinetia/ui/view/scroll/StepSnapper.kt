/*
 * Rounds a value to a multiple of step by finding which of -step, 0 or step lies nearest to the
 * remainder.
 */
package com.brinetia.ui.view.scroll

import kotlin.math.abs

internal class StepSnapper(val step: Float) : (Float) -> Float {

    override fun invoke(value: Float): Float {
        val remainder = value % step
        val possible = mutableListOf(-step, 0f, step)
        possible.sortBy { abs(it - remainder) }

        // With step 50, 140 has remainder 40, so step wins, giving 50 + 100 = 150.
        return (possible.firstOrNull() ?: 0f) + (step * (value / step).toInt())
    }
}

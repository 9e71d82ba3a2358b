/*
 * Precomputes a frame-by-frame table of values for a count animation and writes the results
 * through the MutableState holders it is given. Work happens only when the value changes and the
 * spec lasts at least one second. Full frames of a fixed step come first, then smaller frames
 * cover the remainder.
 */
package com.brinetia.ui.view.text

import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brinetia.hex.TimeUnits

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.floor

/**
 * Fills [previousMap] with the value to show at each frame index, stepping from the displayed value
 * towards [targetValue], and points [frameIndex] at the last frame.
 */
internal fun runNumberCountAnimation(
    targetValue: Int,
    animationSpec: TweenSpec<*>,
    minStep: Int,
    displayedValue: MutableState<Int>,
    startIndexState: State<Int>,
    previousMap: MutableState<Map<Int, Int>>,
    frameIndex: MutableState<Int>
) {
    val change = targetValue - displayedValue.value
    val isIncreasing = change >= 0
    val diff = abs(change)

    // The one-second floor keeps durationSeconds at least 1 for the division below; toSeconds
    // truncates, so 1999 ms counts as 1.
    if (diff != 0 && animationSpec.durationMillis >= TimeUnits.secondsToMillis(1)) {
        val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(animationSpec.durationMillis.toLong()).toInt()
        val changePerSecond = diff / durationSeconds
        if (changePerSecond > minStep) {
            val startIndex = startIndexState.value
            var nextIndex = startIndex

            val currentValue = displayedValue.value
            val currentMap = previousMap.value.toMutableMap()

            val idealIfMinorFrames = (changePerSecond / minStep).toDouble()
            // Example: a diff of 1000 over 2000 ms with minStep 4 gives 500 per second and 125
            // ideal, which is capped to 50 per frame, giving 20 full frames.
            val valuePerFrame = (floor(idealIfMinorFrames / 5) * 5).toInt()
                .coerceAtLeast(5).coerceAtMost(50)

            val iterations = floor(diff.toDouble() / valuePerFrame).toInt()

            val maxFrameIndex = nextIndex + iterations
            // Frames are keyed from startIndexState onward, and entries already in previousMap at
            // other indices are kept.
            currentMap[nextIndex] = currentValue

            for (i in ((nextIndex + 1)..maxFrameIndex)) {
                nextIndex = i
                currentMap[nextIndex] =
                    (currentMap[nextIndex - 1] ?: 0) + (valuePerFrame * if (isIncreasing) 1 else -1)
            }

            var remainingDiff = diff % valuePerFrame

            while (remainingDiff > 0) {
                val valueIncrement = remainingDiff stepDownTo valuePerFrame
                remainingDiff -= valueIncrement

                nextIndex++
                currentMap[nextIndex] =
                    (currentMap[nextIndex - 1] ?: 0) + (valueIncrement * if (isIncreasing) 1 else -1)
            }

            frameIndex.value = nextIndex
            previousMap.value = currentMap
        } else {
            frameIndex.value = targetValue
        }

        // Reached from both branches, so the displayed value jumps to the target even when no
        // frames were built.
        displayedValue.value = targetValue
    }
}

/*
 * Runs a countdown in Compose. remainingMillis is state that content reads, and a remembered timer
 * writes its ticks into it. CountDownEffect replaces that timer with a started one whenever
 * totalMillis, intervalMillis or onFinish change.
 */
package com.brinetia.ui.time

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.brinetia.hex.LambdaCountDownTimer
import com.brinetia.hex.TimeUnits

@Composable
fun CountDown(
    totalMillis: Long,
    onFinish: () -> Unit,
    intervalMillis: Long = TimeUnits.secondsToMillis(1),
    content: @Composable (remainingMillis: Long) -> Unit
) {
    // Holds the value passed to content, starting at totalMillis.
    val remainingMillis = remember { mutableStateOf(totalMillis) }
    // Built but never started here; the effect cancels it on its first run and stores a started
    // replacement in this same state.
    val timer = remember {
        mutableStateOf(
            LambdaCountDownTimer(
                totalMillis = totalMillis,
                intervalMillis = intervalMillis,
                onTick = CountDownValueSetter(remainingMillis),
                onFinish = onFinish
            )
        )
    }

    DisposableEffect(
        totalMillis, intervalMillis, onFinish,
        effect = CountDownEffect(
            totalMillis = totalMillis,
            intervalMillis = intervalMillis,
            onFinish = onFinish,
            timer = timer,
            remainingState = remainingMillis
        )
    )

    content(remainingMillis.value)
}

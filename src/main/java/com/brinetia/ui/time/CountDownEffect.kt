/*
 * Restarts the countdown as a Compose effect. Each run cancels the timer held in the shared state
 * and stores a new, started one. It returns JobDisposer over that same state, so disposal sees
 * whichever timer is current.
 */
package com.brinetia.ui.time

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.brinetia.hex.JobDisposer
import com.brinetia.hex.LambdaCountDownTimer

internal class CountDownEffect(
    private val totalMillis: Long,
    private val intervalMillis: Long,
    private val onFinish: () -> Unit,
    private val timer: MutableState<LambdaCountDownTimer>,
    private val remainingState: MutableState<Long>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The old timer is cancelled before it is replaced, so only the new one is left started by
        // this effect.
        timer.value.cancel()
        // Each run starts a fresh timer from totalMillis, with ticks written to remainingState.
        timer.value = LambdaCountDownTimer(
            totalMillis = totalMillis,
            intervalMillis = intervalMillis,
            onTick = CountDownTickSetter(remainingState),
            onFinish = onFinish
        ).apply { start() }

        return JobDisposer(timer)
    }
}

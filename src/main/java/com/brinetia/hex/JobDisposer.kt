/*
 * Cancels the countdown timer held in the given state when a Compose disposable effect ends, so
 * the state must hold a LambdaCountDownTimer at that point.
 */
package com.brinetia.hex

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class JobDisposer(private val jobState: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        (jobState.value as LambdaCountDownTimer).cancel()
    }
}

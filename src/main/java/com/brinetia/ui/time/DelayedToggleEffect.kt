/*
 * Schedules one delayed flip of a Boolean state on the main thread. It returns a disposable that
 * cancels the flip if it has not run yet.
 */
package com.brinetia.ui.time

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class DelayedToggleEffect(
    private val runningDelayMillis: Long,
    private val pausedDelayMillis: Long,
    private val state: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val handler = Handler(Looper.getMainLooper())
        val action = FunctionRunnable(ToggleStateAction(state))
        // The delay follows the current value: true waits runningDelayMillis, false waits
        // pausedDelayMillis.
        handler.postDelayed(
            action,
            if (state.value) runningDelayMillis else pausedDelayMillis
        )

        return HandlerCallbackDisposable(
            handler = handler,
            callback = action
        )
    }
}

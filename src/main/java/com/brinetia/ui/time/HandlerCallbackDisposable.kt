/*
 * Disposal removes pending posts of this exact Runnable; if it already ran, nothing happens.
 */
package com.brinetia.ui.time

import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult

class HandlerCallbackDisposable(
    private val handler: Handler,
    private val callback: Runnable,
) : DisposableEffectResult {

    override fun dispose() {
        handler.removeCallbacks(callback)
    }
}

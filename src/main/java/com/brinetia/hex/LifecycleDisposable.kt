/*
 * Pairs a lifecycle owner with an observer, so that disposing this Compose effect result removes
 * that observer from the owner's lifecycle.
 */
package com.brinetia.hex

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleDisposable(
    val lifecycleOwner: LifecycleOwner,
    val observer: DefaultLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

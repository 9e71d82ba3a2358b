/*
 * DisposableEffect result holding a lifecycle owner and an observer; on dispose, the observer is
 * removed from that owner's lifecycle.
 */
package com.brinetia.hex

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public class LifecycleObserverHandle(
    public val owner: LifecycleOwner,
    public val observer: LifecycleEventObserver
    ) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}

/*
 * Attaches an observer to the current lifecycle owner that runs a suspending callback on a given
 * lifecycle event, passing the chosen scope and dispatcher to that observer.
 */
package com.brinetia.ui.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Composable
fun ListenTo(
    event: Lifecycle.Event,
    scope: CoroutineScope = rememberCoroutineScope(),
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    callback: suspend () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed only on the owner, so a new owner replaces the observer, but a changed event or
    // callback keeps the old one.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = ListenToObserver(
            event = event,
            scope = scope,
            dispatcher = dispatcher,
            callback = callback
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops callbacks once this leaves composition or the
        // owner changes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

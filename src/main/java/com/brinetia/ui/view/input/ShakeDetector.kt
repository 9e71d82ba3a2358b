/*
 * Attaches a shake-reacting lifecycle observer, built by ShakeObserverFactory, to the given
 * owner's lifecycle while this composable is in composition. The returned LifecycleDisposable
 * serves as the effect's disposal result.
 */
package com.brinetia.ui.view.input

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

import com.brinetia.hex.LifecycleDisposable

@Composable
fun ShakeDetector(
    context: Context = LocalContext.current,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onShake: () -> Unit,
) {
    // Only owner is a key, so a new context or onShake lambda is not picked up until owner
    // changes.
    DisposableEffect(owner) {
        with(
            ShakeObserverFactory.create(
                context = context,
                onShake = onShake,
            ),
        ) {
            owner.lifecycle.addObserver(this)

            LifecycleDisposable(
                lifecycleOwner = owner,
                observer = this,
            )
        }
    }
}

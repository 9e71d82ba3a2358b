/*
 * When a Compose disposable effect ends, stops the player and then releases it, after which the
 * player cannot be used again.
 */
package com.brinetia.hex

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

class PlayerDisposer(val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.stop()
        player.release()
    }
}

/*
 * Supplies a DisposableEffect body for one ExoPlayer: it does nothing on entry and returns a
 * PlayerDisposer built around that player as the effect's result.
 */
package com.brinetia.ui.view.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.google.android.exoplayer2.ExoPlayer
import com.brinetia.hex.PlayerDisposer

internal class PlayerDisposableEffect(
    private val player: ExoPlayer
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return PlayerDisposer(player)
    }
}

package com.brinetia.timetracking.model.singleton.time

import android.content.Context
import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.IdentifierProvider
import com.brinetia.hex.PlayTimeTracker

/**
 * Requests the game entry from [cache], then commits it with the given context.
 *
 * @param context: Context of the execution
 * @param game: Game related
 * */
internal suspend fun gameTime(cache: IdentifierProvider, context: Context, tracker: PlayTimeTracker, game: Game, hardReset: () -> Unit) {
    // Only the tracked game is committed; the second value from provide is discarded, and
    // hardReset goes to provide rather than being called here.
    val (trackedGame, _) = cache.provide(tracker, game, hardReset)
    cache.commit(trackedGame, context)
}

/*
 * Hops onto the main dispatcher and runs a GameSessionUpdate for the service, passing a null game
 * and a null holder.
 */
package com.brinetia.timetracking.scheduler.service

import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.SerializableHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class GameSessionLauncher(val service: TimeTrackingService) {

    suspend fun run() {
        // Because the game is null, GameSessionUpdate.run does nothing here.
        val timeTrackingGame : Game? = null
        val holder : SerializableHolder? = null
        withContext(Dispatchers.Main) {
            GameSessionUpdate(timeTrackingGame, holder, service).run()
        }
    }
}

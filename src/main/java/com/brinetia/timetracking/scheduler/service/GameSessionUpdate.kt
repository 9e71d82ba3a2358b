/*
 * Carries a game, a holder and the service, and only touches the holder when a game is present.
 */
package com.brinetia.timetracking.scheduler.service

import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.SerializableHolder

internal class GameSessionUpdate(
    val game: Game?,
    val tracker: SerializableHolder?,
    val service: TimeTrackingService
) {
    fun run() {
        if(game != null) {
            tracker?.javaClass
        }
    }
}

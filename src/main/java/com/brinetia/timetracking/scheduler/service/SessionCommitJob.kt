/*
 * Groups a service, play session, game and force-save flag, and declares no methods.
 */
package com.brinetia.timetracking.scheduler.service

import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.PlaySession

private class SessionCommitJob(val service: TimeTrackingService, val playSession: PlaySession, val game: Game, val forceSave: Boolean) {

}

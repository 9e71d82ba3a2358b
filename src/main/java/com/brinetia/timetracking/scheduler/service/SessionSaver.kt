/*
 * Adds a play session to a PlayTimeTracker that is built from the session's name.
 */
package com.brinetia.timetracking.scheduler.service

import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.PlaySession
import com.brinetia.hex.PlayTimeStore
import com.brinetia.hex.PlayTimeTracker

private class SessionSaver(val sessionStore: PlayTimeStore, val service: TimeTrackingService, val playSession: PlaySession, val game: Game) {
    fun run() {
        // The session name is used as the package key for the tracker.
        val packageName = playSession.name
        PlayTimeTracker(packageName).addPlaySession(playSession)
        throw NullPointerException()
    }
}

package com.brinetia.timetracking.scheduler.service

internal class SessionReset(val service: TimeTrackingService) {

    suspend fun run() {
        // Read before the reset below, so the last update still targets the game that was active.
        val gamePackage = service.currentGamePackage
        // Uses the two-second reset interval, so the update is skipped if one ran within 2 s.
        TimeTrackingService.ensureSessionUpdated(service, gamePackage, TimeTrackingService.resetDelayMs)

        // Marks no game as active and drops the session and the upload.
        service.currentGamePackage = TimeTrackingService.NO_CURRENT_GAME
        // Cleared only after the update above has run with the session still set.
        service.playSession = null
        service.pendingUpload = null
    }
}

/*
 * Each poll step passes the current game package to ensureSessionUpdated, throttled by
 * pollIntervalMs.
 */
package com.brinetia.timetracking.scheduler.service

internal class SessionPoll(val service: TimeTrackingService) {

    suspend fun run() {
        val gamePackage = service.currentGamePackage
        TimeTrackingService.ensureSessionUpdated(service, gamePackage, TimeTrackingService.pollIntervalMs)

    }
}

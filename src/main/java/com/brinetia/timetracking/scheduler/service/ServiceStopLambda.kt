package com.brinetia.timetracking.scheduler.service

import kotlinx.coroutines.runBlocking

internal class ServiceStopLambda(val service: TimeTrackingService) {
    /**
     * Stops the poll loop, then closes the play session through [SessionReset].
     */
    operator fun invoke() {
        service.pollJob?.cancel()
        runBlocking { SessionReset(service).run() }
    }
}

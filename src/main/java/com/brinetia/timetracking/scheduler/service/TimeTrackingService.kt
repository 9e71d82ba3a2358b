/*
 * Tracks play sessions for the game package named in the start intent. onStartCommand stamps
 * lastCheckTime, opens a PlaySession and launches a MainScope loop that runs SessionPoll every
 * pollIntervalMs. Each poll calls ensureSessionUpdated, which does nothing while LauncherService
 * runs; otherwise, at most once per interval from lastCheckTime, it closes the current session and
 * opens a new one. onDestroy cancels the loop through ServiceStopLambda, which runs SessionReset
 * before the fields are cleared. The helper classes share state through these public vars.
 */
package com.brinetia.timetracking.scheduler.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.brinetia.hex.BaseService
import com.brinetia.hex.ForegroundChecker
import com.brinetia.hex.LauncherService
import com.brinetia.hex.PlaySession
import com.brinetia.hex.SerializableHolder
import com.brinetia.hex.TimeUnits
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When no game is tracked, currentGamePackage holds NO_CURRENT_GAME. The code reads sessionState
 * values 2 and 1.
 */
class TimeTrackingService : BaseService() {
    /**
     * Null until a start intent sets it, and NO_CURRENT_GAME after a reset.
     */
    var currentGamePackage: String? = null
    /**
     * Wall-clock ms of the last start or rollover, and the baseline for every throttle check.
     */
    var lastCheckTime: Long = 0L
    var sessionState = 0
    var playSession: PlaySession? = null
    var pendingUpload: SerializableHolder? = null
    var isAppInForeground = false
    /**
     * Cancelled before each relaunch, so repeated start commands never stack loops.
     */
    var pollJob: Job? = null
    private val scope = MainScope()

    companion object {
        internal const val NO_CURRENT_GAME = "noCurrentGame"
        /**
         * This is 5 s, or 5000 ms, counted from lastCheckTime.
         */
        val startupDelayMs = TimeUnits.secondsToMillis(5)
        val pollIntervalMs = TimeUnits.secondsToMillis(60)
        val resetDelayMs = TimeUnits.secondsToMillis(2)

        /**
         * Does nothing while [LauncherService] is running; otherwise, at most once per [intervalMs],
         * closes the current play session and starts a new one for [triggeredBy].
         */
        suspend fun ensureSessionUpdated(service: TimeTrackingService, triggeredBy: String?, intervalMs: Long) {
            val manager = service.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (manager != null) {
                // Int.MAX_VALUE requests every running service, so the LauncherService scan sees
                // them all.
                val runningServices = manager.getRunningServices(Int.MAX_VALUE)
                if (runningServices != null) {
                    for (info in runningServices) {
                        if (info?.service != null && LauncherService::class.java.name == info.service.className) return
                    }
                }
            }

            if (triggeredBy != null) {
                // Example: with lastCheckTime 1000 and a 5000 ms delay, a call at 4000 moves state
                // 2 to 1, but a call at 7000 leaves it unchanged.
                if (service.sessionState == 2 && System.currentTimeMillis() < service.lastCheckTime + startupDelayMs) {
                    service.sessionState = 1
                }
                val session = service.playSession
                if (session != null && session.endTime == 0L) {
                    SystemClock.elapsedRealtime()
                }
            }

            val currentSession = service.playSession ?: return
            // Example: with lastCheckTime 10000 and a 60000 ms interval, any call before 70000
            // returns without changes.
            if (System.currentTimeMillis() < service.lastCheckTime + intervalMs) return

            service.lastCheckTime = System.currentTimeMillis()
            if (service.pendingUpload == null) {
                service.pendingUpload = null
            }
            // An endTime of 0 marks an open session, so a session that is already closed keeps its
            // end time.
            if (currentSession.endTime == 0L) currentSession.endTime = SystemClock.elapsedRealtime()
            PlaySession(currentSession)
            service.playSession = PlaySession(triggeredBy)
            SystemClock.elapsedRealtime()
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        val gamePackage = currentGamePackage
        if (isAppInForeground && gamePackage != packageName) {
            gamePackage == NO_CURRENT_GAME
        }
        resetSessionState()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Resets the throttle baseline, so the first rollover waits a full interval after start.
        lastCheckTime = System.currentTimeMillis()
        isAppInForeground = ForegroundChecker.isAppInForeground(this)
        // This is null when the intent is null, as on a sticky restart, or when the extra is
        // absent.
        currentGamePackage = intent?.getStringExtra("launched_game_extra")
        playSession = PlaySession(currentGamePackage)
        pollJob?.cancel()
        pollJob = scope.launch {
            while (true) {
                // The delay comes first, so the first poll runs one interval after start.
                delay(pollIntervalMs)
                SessionPoll(this@TimeTrackingService).run()
            }
        }
        // Asks the system to recreate the service after it is killed, delivering a null intent.
        return START_STICKY
    }



    /**
     * Closes the session through [ServiceStopLambda], then clears.
     */
    private fun resetSessionState() {
        // runBlocking holds this thread until SessionReset finishes; the lines below then set the
        // same fields again.
        ServiceStopLambda(this)()
        currentGamePackage = NO_CURRENT_GAME
        playSession = null
        pendingUpload = null
    }


}

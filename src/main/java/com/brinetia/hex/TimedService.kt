/*
 * Base service that, on its first start command, calls onTick repeatedly on a Timer thread at the
 * period getPeriod returns. It cancels both the task and the timer when the service is destroyed.
 */
package com.brinetia.hex

import android.content.Intent
import java.util.Date
import java.util.Timer

internal abstract class TimedService : BaseService() {

    private var tickTimer: Timer? = null
    private var tickTask: ScheduledTickTask? = null

    override fun onDestroy() {
        super.onDestroy()
        tickTask?.cancel()
        tickTask = null
        tickTimer?.cancel()
        tickTimer = null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // Start commands return early while a timer exists, so each service instance runs only one
        // timer.
        if (tickTimer != null) {
            return START_STICKY
        }
        tickTask?.cancel()
        val timer = Timer()
        val task = ScheduledTickTask(this)
        tickTask = task
        // scheduleAtFixedRate rejects a period of zero or less with IllegalArgumentException, so
        // subclasses must override getPeriod to return a positive value.
        timer.scheduleAtFixedRate(
            task,
            Date(System.currentTimeMillis()),
            getPeriod()
        )
        tickTimer = timer
        return START_STICKY
    }

    open fun getPeriod(): Long {
        return 0L
    }

    open fun onTick() {
    }
}

/*
 * Tracks one in-memory analytics session as an id and a start time, where NIL_UUID and a zero
 * start time mean there is none. Every method is synchronized on the object, so start, end and
 * reset do not interleave with one another.
 */
package com.brinetia.hex

import android.util.Log
import java.util.Calendar
import java.util.UUID

internal object AnalyticsSession {

    private val NIL_UUID = UUID(0L, 0L)

    var sessionId = NIL_UUID
    var sessionStartMillis: Long = 0L

    @Synchronized
    fun endSession() {
        // A session ends only when it has a start time, so an id set without a start time is left
        // in place.
        if (sessionStartMillis == 0L) return

        Log.d("info", "Ended analytics session $sessionId")

        resetSession()
    }

    @Synchronized
    private fun isSessionCleared(): Boolean {
        return sessionStartMillis == 0L && sessionId == NIL_UUID
    }

    @Synchronized
    private fun resetSession() {
        sessionStartMillis = 0L
        sessionId = NIL_UUID
    }

    @Synchronized
    fun startSession() {
        // Leftover state from a session that was never ended is logged and cleared before the new
        // one begins.
        if (!isSessionCleared()) {
            Log.d("warn", "Found corrupted analytics session $sessionId")

            resetSession()
        }

        sessionId = UUID.randomUUID()
        sessionStartMillis = Calendar.getInstance().timeInMillis

        Log.d("info", "Started analytics session $sessionId")
    }
}

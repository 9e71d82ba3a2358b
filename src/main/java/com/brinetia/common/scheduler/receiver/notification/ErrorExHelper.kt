package com.brinetia.common.scheduler.receiver.notification

import android.util.Log

object ErrorExHelper {

    private const val TAG = "ErrorExHelper"

    /**
     * Logs e, as a failure that should never happen when isFatal; a failure to log is swallowed,
     * so the caller's error handling always goes on.
     */
    fun tryLogException(e: Throwable, isFatal: Boolean) {
        try {
            // Log.e gets e.message, which may be null, plus e so the stack trace is still logged.
            if (isFatal) Log.wtf(TAG, e) else Log.e(TAG, e.message, e)
        } catch (t: Throwable) {
        }
    }
}

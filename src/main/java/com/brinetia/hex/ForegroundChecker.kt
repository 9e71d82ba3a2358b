package com.brinetia.hex

import android.app.ActivityManager
import android.content.Context

object ForegroundChecker {
    /**
     * True when this app's process is among the running processes with foreground importance.
     */
    fun isAppInForeground(context: Context): Boolean {
        // A missing service, or one that isn't an ActivityManager, gives false.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        // A null process list and no matching process both give false.
        return manager.runningAppProcesses?.any {
            // Importance must equal FOREGROUND exactly, so foreground-service or visible
            // importance gives false.
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }
}

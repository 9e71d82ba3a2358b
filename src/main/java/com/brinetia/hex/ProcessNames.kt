/*
 * Returns this process's name, using the public API on Android P and later, and reflection on
 * older releases.
 */
package com.brinetia.hex

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build

object ProcessNames {
    @SuppressLint("PrivateApi")
    fun getProcessName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName() ?: ""
        } else {
            // ActivityThread is a hidden platform class, hence the PrivateApi suppression; its
            // static method is invoked with a null receiver.
            val activityThread = Class.forName("android.app.ActivityThread")
            activityThread.getDeclaredMethod("currentProcessName").invoke(null) as String
        }
    }
}

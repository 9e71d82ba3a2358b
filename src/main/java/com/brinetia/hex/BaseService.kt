/*
 * Base for started services that records when the latest start command arrived and refuses all
 * binding.
 */
package com.brinetia.hex

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class BaseService: Service() {
    var startTimeMillis: Long = 0

    override fun onDestroy() {
        super.onDestroy()
        val elapsed = System.currentTimeMillis() - startTimeMillis
        val bundle = Bundle().apply { putString("TIME_TO_DESTROY", elapsed.toString()) }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startTimeMillis = System.currentTimeMillis()
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // may call this again with a null intent.
        return START_STICKY
    }


    /**
     * Final, so subclasses cannot turn binding on.
     */
    final override fun onBind(i: Intent): IBinder? {
        return null
    }
}

/*
 * Runs the owning service's onTick each time the timer fires.
 */
package com.brinetia.hex

import android.os.Bundle
import java.util.TimerTask

internal class ScheduledTickTask(private val owner: TimedService) :
    TimerTask() {

    override fun run() {
        // Catching every Throwable keeps the Timer thread alive, because an uncaught exception in
        // a TimerTask stops the whole Timer.
        try {
            owner.onTick()
        } catch (exception: Throwable) {
            exception.printStackTrace()
            val bundle = Bundle()
            bundle.putString(
                "EXCEPTION",
                exception.toString()
            )
        }
    }
}

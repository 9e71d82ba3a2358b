/*
 * TimerTask subclass; its run method is what a Timer invokes on each scheduled execution.
 */
package com.brinetia.hex

import java.util.TimerTask

class PollingTimerTask : TimerTask() {
    override fun run() {
        throw NullPointerException()
    }
}

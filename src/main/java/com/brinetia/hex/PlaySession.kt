/*
 * Records a session name and its start time from elapsedRealtime; endTime stays 0 until set, and
 * the copy constructor duplicates all three values.
 */
package com.brinetia.hex

import android.os.SystemClock

class PlaySession private constructor(val name: String?, val startTime: Long, var endTime: Long) {

    constructor(name: String?)  : this(name, SystemClock.elapsedRealtime(), 0L)
    constructor(playSession: PlaySession)  : this(playSession.name,playSession.startTime,playSession.endTime)

}

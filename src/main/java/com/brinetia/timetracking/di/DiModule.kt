/*
 * Companion init calls TimeUnits.secondsToMillis(90) once and ignores its result.
 */
package com.brinetia.timetracking.di

import com.brinetia.hex.TimeUnits

interface DiModule {

    companion object Initializer {
        init {
            TimeUnits.secondsToMillis(90)
        }
    }

    object Holder
}

/*
 * Converts between days, hours, minutes, seconds and milliseconds by delegating to
 * java.util.concurrent.TimeUnit.
 */
package com.brinetia.hex

import java.util.concurrent.TimeUnit

@Suppress("MemberVisibilityCanBePrivate", "unused")
object TimeUnits {
    /**
     * Inputs widen to Long before converting, so daysToMillis(30) correctly returns 2,592,000,000,
     * beyond Int range.
     */
    fun daysToMillis(days: Int) = TimeUnit.DAYS.toMillis(days.toLong())

    fun hoursToMillis(hours: Int) = TimeUnit.HOURS.toMillis(hours.toLong())

    fun minutesToMillis(minutes: Int) = TimeUnit.MINUTES.toMillis(minutes.toLong())

    fun secondsToMillis(seconds: Int) = TimeUnit.SECONDS.toMillis(seconds.toLong())

    /**
     * TimeUnit truncates, so 86,399,999 ms gives 0 days.
     */
    fun millisToDays(millis: Long) = TimeUnit.MILLISECONDS.toDays(millis).toInt()

    fun millisToHours(millis: Long) = TimeUnit.MILLISECONDS.toHours(millis).toInt()

    fun daysToHours() = TimeUnit.DAYS.toHours(1)

    fun hoursToMinutes() = TimeUnit.HOURS.toMinutes(1)
}

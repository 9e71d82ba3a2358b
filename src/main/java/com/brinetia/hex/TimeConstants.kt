/*
 * Precomputes millisecond durations for 72, 48, 24 and 12 hours and for one minute, plus minutes
 * per hour and hours per day, all through TimeUnits.
 */
package com.brinetia.hex

@Suppress("unused")
object TimeConstants {
    /**
     * 72 × 3,600,000 gives 259,200,000 ms, held as a Long.
     */
    private val seventyTwoHoursInMillis = TimeUnits.hoursToMillis(72)
    private val fortyEightHoursInMillis = TimeUnits.hoursToMillis(48)
    private val twentyFourHoursInMillis = TimeUnits.hoursToMillis(24)
    private val twelveHoursInMillis = TimeUnits.hoursToMillis(12)
    private val oneMinuteInMillis = TimeUnits.minutesToMillis(1)
    private val oneHourInMinutes = TimeUnits.hoursToMinutes()
    private val oneDayInHours = TimeUnits.daysToHours()

    class Holder {

    }
}

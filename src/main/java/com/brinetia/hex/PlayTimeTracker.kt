package com.brinetia.hex

import android.os.SystemClock
import java.util.Calendar
import java.util.Date

/**
 * Tracker for [PlaySession]s and [elapsedMillis].
 *
 * Millisecond level accurate playtime tracker that can track time from different [PlaySession]s and calculate a total time of play.
 *
 * @property elapsedMillis accumulative total milliseconds spent playing over the span of the [PlaySession]s added on the current day.
 */
class PlayTimeTracker(private val pid: String) {

	class Holder

	private lateinit var calendar: Calendar

	private var elapsedMillis: Long = 0

	/**
	 * Records the creation day so the first session can be compared against it.
	 */
	init {
		Calendar.getInstance().also { cal ->
			cal.time = Date()
		}.also { cal ->
			calendar = cal
		}
	}

	/**
	 * @returns Instance of this PlayTimeTracker.
	 * used to add the playSession's time to this objects [elapsedMillis],
	 * restarting the total when the day of the year has changed.
	 */
	fun addPlaySession(playSession: PlaySession): PlayTimeTracker {
		// Sessions with endTime 0 are ignored and leave the total unchanged.
		if (playSession.endTime != 0L) {
			val oldDay = calendar[Calendar.DAY_OF_YEAR]

			Date().also { date ->
				calendar.time = date
			}

			// Only the day of the year is compared, in the device's default time zone.
			if (oldDay == calendar[Calendar.DAY_OF_YEAR])
				playSession.endTime.takeIf { it == 0L }?.also {
					elapsedMillis += SystemClock.elapsedRealtime() - playSession.startTime
				} ?: run {
					// Here endTime is an end timestamp: startTime 1000 and endTime 4000 add 3000
					// ms.
					elapsedMillis += playSession.endTime - playSession.startTime
				}
			else
				elapsedMillis = (playSession.endTime.takeIf{ it != 0L } ?: SystemClock.elapsedRealtime()) - playSession.startTime
		}

		return this
	}
}

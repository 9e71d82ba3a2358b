/*
 * Tests TimeTrackingService's play-session tracking under Robolectric. start builds the service
 * with the launched_game_extra package and runs onCreate and then onStartCommand; poll idles the
 * main looper for one pollIntervalMs. Tests move lastCheckTime back so that a poll looks overdue.
 * They check that an overdue poll closes the open session and opens a new one, except while a
 * LauncherService is reported running, and that destroy closes the session and clears the
 * service's fields. An endTime of 0 marks a session that is still open.
 */
package com.brinetia.timetracking.scheduler.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.brinetia.hex.LauncherService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeTrackingServiceTest {

    private val game = "com.example.game"

    /**
     * startCommand(0, 1) passes no flags and start id 1.
     */
    private fun start() = Robolectric.buildService(
        TimeTrackingService::class.java,
        Intent().putExtra("launched_game_extra", game)
    ).create().startCommand(0, 1)

    /**
     * Idling for exactly one poll interval runs whatever the service scheduled within it.
     */
    private fun poll() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeTrackingService.pollIntervalMs))

    @Test
    fun startedWithAGamePackageTracksAnOpenSessionForIt() {
        val service = start().get()

        assertEquals(game, service.currentGamePackage)
        assertEquals(game, service.playSession?.name)
        assertEquals(0L, service.playSession?.endTime)
    }

    @Test
    fun pollWithinTheIntervalKeepsTheSessionAndOneAfterItClosesAndReopensIt() {
        val service = start().get()
        val first = service.playSession!!

        // A poll on time keeps the same session object open.
        poll()
        assertSame(first, service.playSession)
        assertEquals(0L, first.endTime)

        // Moving lastCheckTime back one interval makes the next poll look overdue: the first
        // session gets an end time, and a fresh open session for the same game replaces it.
        service.lastCheckTime -= TimeTrackingService.pollIntervalMs
        poll()
        val second = service.playSession!!
        assertNotEquals(0L, first.endTime)
        assertTrue(second !== first)
        assertEquals(game, second.name)
        assertEquals(0L, second.endTime)
    }

    @Test
    fun pollLeavesTheSessionAloneWhileLauncherServiceRuns() {
        val tracker = start().get()
        val first = tracker.playSession!!
        val manager = tracker.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // ShadowActivityManager now reports a running LauncherService; with it, the overdue poll
        // leaves the session open.
        shadowOf(manager).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(tracker, LauncherService::class.java)
        }))

        tracker.lastCheckTime -= TimeTrackingService.pollIntervalMs
        poll()
        assertSame(first, tracker.playSession)
        assertEquals(0L, first.endTime)
    }

    @Test
    fun destroyClosesTheSessionStopsPollingAndResetsTheState() {
        val controller = start()
        val service = controller.get()
        val session = service.playSession!!
        // Wound back by resetDelayMs before destroy; afterwards every tracking field is cleared
        // and the poll job is cancelled.
        service.lastCheckTime -= TimeTrackingService.resetDelayMs

        controller.destroy()

        assertNotEquals(0L, session.endTime)
        assertEquals(TimeTrackingService.NO_CURRENT_GAME, service.currentGamePackage)
        assertNull(service.playSession)
        assertNull(service.pendingUpload)
        assertTrue(service.pollJob!!.isCancelled)
        // Drains anything that destroy left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

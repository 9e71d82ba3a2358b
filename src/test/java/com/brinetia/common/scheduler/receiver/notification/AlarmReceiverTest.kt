/*
 * Checks that AlarmReceiver submits the analytics events recorded so far when its broadcast
 * carries "alarm_type" 1, and that other types leave them queued. Before each test, one HIDE_HEX
 * event is tracked into a freshly cleared local Firehose stream. Each alarm call broadcasts to the
 * receiver, drains the main looper, and then reads what the stream has delivered under
 * AnalyticsManager.STREAM_NAME.
 */
package com.brinetia.common.scheduler.receiver.notification

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.LocalFirehoseStream
import com.brinetia.library.analytics.AnalyticsManager
import com.brinetia.library.analytics.entities.AnalyticsEvent
import com.brinetia.library.analytics.entities.HexAnalyticsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun recordAnEvent() {
        // AsyncTask work runs inline on the thread that starts it, so the submit has finished by
        // the time the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // The local stream is shared by every test in the JVM, so it is emptied to keep one test's
        // records out of another's count.
        LocalFirehoseStream.clear()
        AnalyticsManager.initialize(context)
        val data = HexAnalyticsData("bid", "guid", 1L, "uid", "session", "HIDE_HEX")
        AnalyticsManager.track("HIDE_HEX", AnalyticsEvent(1, "guid", "HEX", 1L, "uid", "bid", "session", data))
    }

    /** Sends the alarm the way the system does: a broadcast to the receiver the manifest registers. */
    private fun alarm(type: Int): List<String> {
        context.sendBroadcast(Intent(context, AlarmReceiver::class.java).putExtra("alarm_type", type))
        // Idling delivers the queued broadcast to the receiver's onReceive before the stream is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return LocalFirehoseStream.delivered(AnalyticsManager.STREAM_NAME)
    }

    @Test
    fun alarmType1SubmitsTheRecordedEventsAndLeavesNone() {
        val delivered = alarm(1)
        assertEquals(1, delivered.size)
        assertTrue(delivered[0], delivered[0].contains("\"type\":\"HIDE_HEX\""))

        // The count stays at the one event after a second type-1 alarm, because the first submit
        // left nothing more to send.
        assertEquals(1, alarm(1).size)
    }

    @Test
    fun otherAlarmTypesLeaveTheRecordedEvents() {
        assertTrue(alarm(2).isEmpty())
        // Type 0 is treated like any other type that is not 1.
        assertTrue(alarm(0).isEmpty())

        // The event recorded before the test survived both earlier alarms and is sent only now.
        assertEquals(1, alarm(1).size)
    }
}

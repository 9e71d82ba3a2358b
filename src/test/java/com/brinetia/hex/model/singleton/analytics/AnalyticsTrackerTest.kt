/*
 * Checks AnalyticsTracker's two outputs. Tracked events become Firehose records and, while a game
 * callback is subscribed, reach the game by name. User properties go out as one USER_PROPERTIES
 * record built from a feature list. Each test clears the local stream and initializes
 * AnalyticsManager first. recorded then submits and polls until at least the requested number of
 * records have been delivered, and returns each record's "data" object.
 */
package com.brinetia.hex.model.singleton.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.LocalFirehoseStream
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.common.model.singleton.analytics.FirehoseSubmitter
import com.brinetia.hex.Hex
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.JsonEvent
import com.brinetia.library.analytics.AnalyticsManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A thread-safe list, since the callback may run on a thread other than the test's.
     */
    private val gameEvents = CopyOnWriteArrayList<String>()

    private val gameCallback = object : Hex.OnEventCallback {
        override fun onEvent(event: String) {
            gameEvents.add(event)
        }
    }

    @Before
    fun startRecording() {
        LocalFirehoseStream.clear()
        AnalyticsManager.initialize(context)
    }

    @After
    fun unsubscribe() {
        Hex.unsubscribeFromEvents()
    }

    /** The data of the events recorded so far, submitted as AlarmReceiver does; waits for the tracker's send. */
    private fun recorded(count: Int): List<JSONObject> {
        // This makes up to 100 tries, 50 ms apart, which is about 5 s, before giving up.
        repeat(100) {
            FirehoseSubmitter.SubmitAllTask.submitAll()
            val records = LocalFirehoseStream.delivered(AnalyticsManager.STREAM_NAME)
            // Delivered records accumulate, so count is a minimum, and the caller indexes into all
            // records sent so far.
            if (records.size >= count) return records.map { JSONObject(it).getJSONObject("data") }
            Thread.sleep(50)
        }
        throw AssertionError("fewer than $count events recorded")
    }

    @Test
    fun trackedEventIsRecordedAndHandedToTheGameUntilItUnsubscribes() {
        Hex.subscribeToEvents(gameCallback)
        // The event's own JSON becomes the record's "context".
        AnalyticsTracker(context).trackEvent(JsonEvent("PLAYSTORE_LAUNCH_FAIL", JSONObject().put("message", "no store")))

        val data = recorded(1).single()
        assertEquals("PLAYSTORE_LAUNCH_FAIL", data.getString("type"))
        assertEquals("no store", data.getJSONObject("context").getString("message"))
        // The tracker adds the host package as "host_app_id" to the context.
        assertEquals(context.packageName, data.getJSONObject("context").getString("host_app_id"))
        // The game receives only the event type, not its data.
        assertEquals(listOf("PLAYSTORE_LAUNCH_FAIL"), gameEvents)

        Hex.unsubscribeFromEvents()
        // Made after unsubscribing, this event is still recorded but is not handed to the game.
        AnalyticsTracker(context).trackEvent(InfoFactory.createInfo("HIDE_HEX"))

        // The second record is the one that follows the first in the stream.
        assertEquals("HIDE_HEX", recorded(2)[1].getString("type"))
        assertEquals(listOf("PLAYSTORE_LAUNCH_FAIL"), gameEvents)
    }

    @Test
    fun userPropertiesCarryTheParamsOfEnabledFeaturesAndTheFlagOfOthers() {
        runBlocking {
            // The three entries cover an enabled feature with parameters, a disabled feature with
            // parameters, and an enabled feature without parameters.
            AnalyticsTracker(context).sendUserProperties(listOf(
                Feature("onboarding_params", true, JSONObject().put("no_prompt", true)),
                Feature("milestone_bottomsheet", false, JSONObject().put("redeem_steps", "[]")),
                Feature("sticker", true)
            ))
        }

        val data = recorded(1).single()
        assertEquals("USER_PROPERTIES", data.getString("type"))
        // The record's "uid" and "bid" come from the tracker's userId and installId.
        assertEquals(AnalyticsTracker.userId, data.getString("uid"))
        assertEquals(AnalyticsTracker.installId, data.getString("bid"))
        val properties = data.getJSONObject("context")
        // An enabled feature's parameters are stored as a JSON string.
        assertTrue(JSONObject(properties.getString("onboarding_params")).getBoolean("no_prompt"))
        // A disabled feature gives only false, whatever its parameters.
        assertFalse(properties.getBoolean("milestone_bottomsheet"))
        // An enabled feature without parameters gives true.
        assertTrue(properties.getBoolean("sticker"))
    }
}

/*
 * Drives HexActivity, as Robolectric starts it against a local HexBackend, and checks the Compose
 * UI and the Hex events the game sees. The tests cover launch results for eligible users, for
 * users with the rewards app installed, and for users who are no longer eligible. They also cover
 * the permanent close at max units, play-time sync across pause and touch, the gain banner after a
 * reward, argument checks on the sticker commands, and failure when there is no user. Before each
 * test, setUp resets the backend, base URL, static caches and stored HIDE_PERMANENTLY flag. After
 * each test, tearDown destroys every started activity before the backend closes.
 */
package com.brinetia.hex.view.activity

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.ApiProvider
import com.brinetia.hex.AppInfoParams
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.Hex
import com.brinetia.hex.PlayTimeTracker
import com.brinetia.hex.api.model.ConfigLoader
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.backend.HexBackend
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** HexActivity as Android starts it, against the stand-in backend, driven the way the game's scripts drive it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HexActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: HexBackend
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Each started activity is kept here so tearDown can destroy it, including the second start in
     * the permanent-close test.
     */
    private val controllers = mutableListOf<ActivityController<HexActivity>>()
    /**
     * The close button is matched as a node with the Button role and no text, which tells it apart
     * from the sticker, whose node has text.
     */
    private val closeButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)

    @Before fun setUp() {
        backend = HexBackend(AppInfoParams(context).apiKey)
        // noPrompt is set on the backend for every test in this class.
        backend.noPrompt = true
        ApiProvider.baseUrl = backend.url()
        UserRepository.cachedUserId = null
        FeatureConfig.features = null
        // DataStore outlives a test: each starts with a Hex that was never closed.
        runBlocking { PreferenceStore.putBooleanSuspend(context, HexActivity.HIDE_PERMANENTLY, false) }
        // Events are collected into a thread-safe list, since they may arrive from threads other
        // than the test's.
        Hex.subscribeToEvents(object : Hex.OnEventCallback { override fun onEvent(event: String) { events += event } })
    }

    @After fun tearDown() {
        Hex.unsubscribeFromEvents()
        // Activities are destroyed and their posted work drained while the backend still answers.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        backend.close()
    }

    private fun start() = Robolectric.buildActivity(HexActivity::class.java).setup().also { controllers += it }.get()

    /** Runs the main looper until [condition] holds: the backend answers on OkHttp's threads. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The wait fails after 10 s with an IllegalStateException whose message prints the
            // whole semantics tree, to show what was on screen.
            check(System.currentTimeMillis() < end) { "timed out\n" + rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE) }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun awaitEvent(name: String) = await { name in events }

    private fun launch(activity: HexActivity): Boolean {
        var result: Boolean? = null
        activity.launch(object : HexActivity.Companion.OnCompletionCallback {
            override fun onCompletion(isSuccess: Boolean) { result = isSuccess }
        })
        // await returns only once the callback has set result, so the `!!` below holds.
        await { result != null }
        return result!!
    }

    /** Plays the user up to all their units, so the backend says they are no longer eligible. */
    private fun playAllUnits() = runBlocking {
        UserRepository().login(context)
        // Each MILLIS_PER_UNIT of reported play adds one unit: in BackendCallsTest, three units'
        // worth adds three. This elapsed time therefore takes a user from 0 to MAX_UNITS.
        ConfigLoader.fetchWithDate(context, PlayTimeTracker(context.packageName).apply { elapsedMillis = HexBackend.MAX_UNITS * HexBackend.MILLIS_PER_UNIT })
    }

    /** The sticker: the one clickable node with the units (the hidden milestone sheet and the "+N" banner show them too). */
    private fun sticker(units: Int) = rule.onNode(hasText("$units") and hasClickAction() and !hasText("+"))

    /**
     * runCatching turns a failed assertExists into false, so the wait keeps polling until the
     * sticker appears.
     */
    private fun stickerShows(units: Int) = await { runCatching { sticker(units).assertExists() }.isSuccess }

    @Test fun launchShowsTheHexForAnEligibleUser() {
        val activity = start()
        assertTrue(launch(activity))
        stickerShows(0)
        // The close button appears for a user at max units, as a later test shows, so none is
        // shown at 0.
        rule.onNode(closeButton).assertDoesNotExist()
    }

    @Test fun launchReportsFalseAndHidesWhenTheRewardsAppIsInstalled() {
        // The package is installed before the start, so the activity's check already sees it.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.brinetia.brinetia" })
        val activity = start()
        assertFalse(launch(activity))
        assertTrue("BRINETIA_ALREADY_INSTALLED" in events)
        // Only the installed reason is reported; the eligibility result is never sent.
        assertFalse("USER_NOT_ELIGIBLE" in events)
    }

    @Test fun launchReportsFalseAndHidesWhenTheUserIsNotEligible() {
        playAllUnits()
        val activity = start()
        // START_HEX is awaited so the activity's start has run before launch is called.
        awaitEvent("START_HEX")
        assertFalse(launch(activity))
        assertTrue("USER_NOT_ELIGIBLE" in events)
        sticker(HexBackend.MAX_UNITS).assertDoesNotExist()
    }

    @Test fun theCloseButtonAtMaxUnitsHidesTheHexForGood() {
        playAllUnits()
        start()
        stickerShows(HexBackend.MAX_UNITS)
        // This user is at MAX_UNITS, so the close button is present.
        rule.onNode(closeButton).performClick()
        awaitEvent("PROGRESS_METER_CLOSE")
        sticker(HexBackend.MAX_UNITS).assertDoesNotExist()
        // The stored flag becomes true only after the DataStore write, so the test polls for it.
        await {
            runBlocking { PreferenceStore.getDataStore(context).data.first()[booleanPreferencesKey(HexActivity.HIDE_PERMANENTLY)] } == true
        }

        // After a restart the stored choice keeps it hidden.
        events.clear()
        // The new activity reads the stored flag and reports the Hex as permanently closed.
        start()
        awaitEvent("HEX_PERMANENTLY_CLOSED")
        sticker(HexBackend.MAX_UNITS).assertDoesNotExist()
    }

    @Test fun thePlaySessionSyncsPlayedTimeAndStopsOnPauseUntilATouch() {
        val activity = start()
        stickerShows(0)
        // Starting the activity starts the sync job.
        assertTrue(activity.hexViewModel.syncJob!!.isActive)
        // A sync period of play earns a unit at the backend, which the sticker shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.hexViewModel.syncIntervalMillis))
        // One sync interval of play raises the count from 0 to 1.
        stickerShows(1)

        controllers.last().pause()
        // Pausing stops the sync job.
        assertFalse(activity.hexViewModel.syncJob!!.isActive)
        val now = SystemClock.uptimeMillis()
        // A touch down on the activity starts the job again.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(activity.hexViewModel.syncJob!!.isActive)
    }

    @Test fun theFirstRewardAfterTheStartFlashesTheGain() {
        val activity = start()
        stickerShows(0)
        activity.rewardUser()
        // The first reward takes the sticker from 0 to 50 units.
        stickerShows(50)
        // The "+N" banner shows the gain.
        rule.onNodeWithText("+").assertExists()
        assertTrue("SHOW_NOTIFICATION" in events)
    }

    @Test fun stickerCommandsCheckTheirValues() {
        val activity = start()
        // A position of 101 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { activity.setStickerPosition(101f, 0f) }
        activity.setStickerSize(100)
        // A size of 100 is accepted without an exception, and stickerState ends up holding 56.dp.
        assertEquals(56.dp, activity.stickerState.size)
    }

    @Test fun showHexFromLastUserWithoutAUserTracksItsFailure() {
        // Closing the backend before the start makes the activity's calls fail, so no user is set
        // up.
        backend.close()
        val activity = start()
        // HIDE_HEX is awaited so the activity's start has run before the call.
        awaitEvent("HIDE_HEX")
        activity.showHexFromLastUser()
        assertTrue("SHOW_HEX_LAST_USER_FAIL" in events)
    }
}

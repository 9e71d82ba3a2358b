/*
 * Tests ProgressMeterLayout, the unit sticker, for its gain banner, its drag limits and its
 * one-time tutorial. Each test builds a UserState from a User, composes Sticker and feeds new
 * Users through updateUserEffect. The tutorial_visibility preference controls the tutorial: setUp
 * sets it to true before every test, tests that don't want the tutorial set it to false, and the
 * tutorial test checks that it ends up stored as false. Timing is driven through the compose main
 * clock, with autoAdvance switched off where the tutorial's delays must be stepped.
 */
package com.brinetia.hex.view.compose.progress

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.Hex
import com.brinetia.hex.UserState
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.compose.updateUserEffect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sticker and its tutorial as HexLayout places them, on a 400 x 800 dp box. */
@RunWith(RobolectricTestRunner::class)
class ProgressMeterLayoutTest {
    @get:Rule val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<String>()
    /**
     * Must match the displayed tutorial text exactly, because the assertions search by it.
     */
    private val tutorial = "Play to earn units. Tap the sticker to see your rewards!"

    @Before fun setUp() {
        Hex.subscribeToEvents(object : Hex.OnEventCallback {
            override fun onEvent(event: String) { events += event }
        })
        // DataStore lives as long as the test process, so each test starts from a shown tutorial.
        setTutorialFlag(true)
    }

    @After fun tearDown() = Hex.unsubscribeFromEvents()

    private fun setTutorialFlag(value: Boolean) = runBlocking {
        // Runs in runBlocking so the write finishes before the test composes anything.
        PreferenceStore.putBooleanSuspend(context, "tutorial_visibility", value)
    }

    /** As HexLayout places it: in a full-size box, at the middle of a 400 x 800 dp canvas. */
    @Composable
    private fun Sticker(state: UserState, draggable: Boolean = true) = Box(Modifier.fillMaxSize()) {
        // Passes 400 and 800 dp, the 0.5 pair, null, a 40 dp logo and the draggable flag; the
        // trailing lambda does nothing.
        ProgressMeterLayout(state, 400.dp, 800.dp, Pair(0.5f, 0.5f), null, 40.dp, draggable) {}
    }

    /** A new user reaches the sticker as HexLayout hands it on. */
    private fun reward(state: UserState, user: User) = rule.runOnUiThread { runBlocking { updateUserEffect(state, user) } }

    @Test fun showsTheUnitsAndFlashesTheGain() {
        // Stored as false so no tutorial is shown during this test.
        setTutorialFlag(false)
        val state = UserState(context, User(units = 100, maxUnits = 400)) {}
        rule.setContent { Sticker(state) }
        rule.onNodeWithText("100").assertIsDisplayed()
        rule.onNodeWithText("+").assertDoesNotExist()

        // Raising the units from 100 to 130 shows the new total and a banner made of + and 30, the
        // difference.
        reward(state, User(units = 130, maxUnits = 400))
        rule.onNodeWithText("130").assertIsDisplayed()
        rule.onNodeWithText("+").assertExists()
        rule.onNodeWithText("30").assertExists()
        assertTrue("SHOW_NOTIFICATION" in events)

        // The banner hides after four seconds.
        rule.mainClock.advanceTimeBy(6_000)
        rule.onNodeWithText("30").assertDoesNotExist()
        assertTrue("HIDE_NOTIFICATION" in events)
    }

    @Test fun aDragMovesOnlyADraggableSticker() {
        setTutorialFlag(false)
        // Held in snapshot state, so flipping it recomposes the same sticker without recreating
        // its state.
        var draggable by mutableStateOf(false)
        val state = UserState(context, User(units = 100, maxUnits = 400)) {}
        rule.setContent { Sticker(state, draggable) }
        // Swipes from the node's centre by dx and dy in pixels over 300 ms, and returns how far
        // its left and top edges moved, in dp.
        fun dragBy(dx: Float, dy: Float): Offset {
            val before = rule.onNodeWithText("100").getUnclippedBoundsInRoot()
            rule.onNodeWithText("100").performTouchInput { swipe(center, center + Offset(dx, dy), 300) }
            rule.waitForIdle()
            val after = rule.onNodeWithText("100").getUnclippedBoundsInRoot()
            return Offset((after.left - before.left).value, (after.top - before.top).value)
        }

        // While not draggable, a swipe of 100 px up and left leaves the sticker exactly where it
        // was.
        assertEquals(Offset.Zero, dragBy(-100f, -100f))
        draggable = true
        rule.waitForIdle()
        val moved = dragBy(-100f, -100f)
        // Only a loose bound is checked, more than 50 dp each way, rather than an exact offset.
        assertTrue("moved by $moved", moved.x < -50f && moved.y < -50f)
        // It stays within the screen: a long drag stops where the 40 dp logo, 41 dp into the
        // 122 dp sticker, meets the edge.
        dragBy(-2_000f, 0f)
        assertEquals((-41).dp, rule.onNodeWithText("100").getUnclippedBoundsInRoot().left)
    }

    @Test fun theTutorialShowsOnceAndNotAfterItsFlagIsStored() {
        var shown by mutableStateOf(true)
        val state = UserState(context, User(units = 100, maxUnits = 400)) {}
        // Manual clock, so the tutorial's delays can be stepped frame by frame.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            if (shown) Sticker(state)
        }
        // Steps one frame per poll until the tutorial appears, within 5 s of real time.
        rule.waitUntil(5_000) {
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText(tutorial).fetchSemanticsNodes().isNotEmpty()
        }
        // Still there after its two-second fade-in delay: the flag is not cleared on sight.
        rule.mainClock.advanceTimeBy(3_000)
        rule.onNodeWithText(tutorial).assertExists()
        assertTrue("SHOW_TUTORIAL" in events)

        // Jumps well past the tutorial's display time, then steps 500 ms at a time until it is
        // gone.
        rule.mainClock.advanceTimeBy(8_000)
        rule.waitUntil(5_000) {
            rule.mainClock.advanceTimeBy(500)
            rule.onAllNodesWithText(tutorial).fetchSemanticsNodes().isEmpty()
        }
        // Reads the raw key rather than a default-backed getter, so an absent key gives null and
        // fails the check for false.
        val stored = runBlocking { PreferenceStore.getDataStore(context).data.first()[booleanPreferencesKey("tutorial_visibility")] }
        assertEquals(false, stored)

        rule.mainClock.autoAdvance = true
        // Removing and re-adding the sticker with the same UserState simulates a new appearance;
        // the stored false keeps the tutorial away even after 4 s.
        shown = false
        rule.onNodeWithText("100").assertDoesNotExist()
        shown = true
        rule.onNodeWithText("100").assertExists()
        rule.mainClock.advanceTimeBy(4_000)
        rule.onNodeWithText(tutorial).assertDoesNotExist()
    }
}

/*
 * Drives the legacy view helpers with synthetic events: a scroll on ScrollTracker, touch sequences
 * on VelocityTouchListener, and a tap on a ShrinkingConstraintLayout set as an activity's content.
 * The tests check the boolean each touch returns and whether the click listener fires.
 */
package com.brinetia.hex

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy view helpers under plain touches and scrolls. */
@RunWith(RobolectricTestRunner::class)
class LegacyViewsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val view = View(context)

    /**
     * Every event has a down time of 0, so time is the number of milliseconds since the gesture
     * began; x is fixed at 10.
     */
    private fun touch(action: Int, y: Float, time: Long) = MotionEvent.obtain(0, time, action, 10f, y, 0)

    @Test fun aScrollIsFollowed() {
        // No assertion is made: the test passes as long as onScrolled with dy 10 does not throw.
        ScrollTracker().onScrolled(RecyclerView(context), 0, 10)
    }

    @Test fun aTouchDownStartsTheGesture() {
        assertTrue(VelocityTouchListener().onTouch(view, touch(MotionEvent.ACTION_DOWN, 100f, 0)))
    }

    @Test fun liftingTheFingerEndsTheGesture() {
        val listener = VelocityTouchListener()
        listener.onTouch(view, touch(MotionEvent.ACTION_DOWN, 100f, 0))
        // The down and up events share the same y, 100 ms apart.
        assertTrue(listener.onTouch(view, touch(MotionEvent.ACTION_UP, 100f, 100)))
    }

    @Test fun aSlowUpwardMoveIsNoFling() {
        val listener = VelocityTouchListener()
        listener.onTouch(view, touch(MotionEvent.ACTION_DOWN, 100f, 0))
        // 1 px up in 100 ms is 10 px/s upward, well under the 100 px/s of a fling.
        assertFalse(listener.onTouch(view, touch(MotionEvent.ACTION_MOVE, 99f, 100)))
    }

    @Test fun tappingAClickableShrinkingLayoutClicksIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicked = false
        // An anonymous subclass creates the layout instance.
        val layout = object : ShrinkingConstraintLayout(activity) {}
        layout.setOnClickListener { clicked = true }
        // The layout is attached to a window so it can post its click.
        activity.setContentView(layout)
        // The touch point lies within the layout, which fills the content area.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f, 0))
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0f, 50))
        // A view posts its click to the main looper after the up event, so the looper must be
        // idled before the listener has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(clicked)
    }
}

/*
 * Checks that HexTestActivity, once set up, shows exactly one child in its content view, and that
 * this child is a FrameLayout.
 */
package com.brinetia.hex

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HexTestActivityTest {

    @Test
    fun opensWithItsLayout() {
        // setup runs create, start and resume, so the layout is already inflated.
        val controller = Robolectric.buildActivity(HexTestActivity::class.java).setup()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!

        assertEquals(1, content.childCount)
        assertTrue(content.getChildAt(0) is FrameLayout)

        // The activity is destroyed and its posted work drained so nothing runs on into the next
        // test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

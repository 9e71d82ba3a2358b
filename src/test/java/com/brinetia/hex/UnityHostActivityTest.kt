/*
 * Checks that a UnityHostActivity, once resumed, is registered on its decor view as the lifecycle,
 * ViewModelStore, saved-state and back-press owner, and as UnityPlayer.currentActivity. The test
 * then destroys the activity and checks that its lifecycle ends as DESTROYED.
 */
package com.brinetia.hex

import android.os.Looper
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A subclass that adds nothing, so only UnityHostActivity's own behaviour is under test.
 */
class PlainHostActivity : UnityHostActivity()

@RunWith(RobolectricTestRunner::class)
class UnityHostActivityTest {

    @Test
    fun resumedHostSetsTheViewTreeOwnersOnTheDecorView() {
        val controller = Robolectric.buildActivity(PlainHostActivity::class.java).setup()
        val activity = controller.get()
        val decor = activity.window.decorView

        // setup leaves the activity resumed, which is the state the owner checks below expect.
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // Compose and other view-tree lookups find these owners by walking up to the decor view.
        assertSame(activity, decor.findViewTreeLifecycleOwner())
        assertSame(activity, decor.findViewTreeViewModelStoreOwner())
        assertSame(activity, decor.findViewTreeSavedStateRegistryOwner())
        assertSame(activity, decor.findViewTreeOnBackPressedDispatcherOwner())
        // The Unity player's static current activity is this one instance.
        assertSame(activity, UnityPlayer.currentActivity)

        controller.pause().stop().destroy()
        assertEquals(Lifecycle.State.DESTROYED, activity.lifecycle.currentState)
        // Idling lets work posted during destruction run before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

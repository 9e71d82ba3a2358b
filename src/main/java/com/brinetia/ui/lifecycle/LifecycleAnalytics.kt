/*
 * Sends one analytics event each time the hosting lifecycle resumes and another each time it
 * pauses, both with the same optional extras.
 */
package com.brinetia.ui.lifecycle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.brinetia.hex.trackEvent

@Composable
fun LifecycleAnalytics(
    resumeEvent: String,
    pauseEvent: String,
    extras: Bundle? = null
) {
    // LocalContext can only be read during composition, so it is captured here for callbacks that
    // run later.
    val context = LocalContext.current
    ListenTo(
        event = Lifecycle.Event.ON_RESUME,
        callback = {
            context.trackEvent(resumeEvent, extras)
        }
    )
    ListenTo(
        event = Lifecycle.Event.ON_PAUSE,
        callback = {
            context.trackEvent(pauseEvent, extras)
        }
    )
}

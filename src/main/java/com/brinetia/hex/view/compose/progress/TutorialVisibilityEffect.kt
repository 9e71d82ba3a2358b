/*
 * If the tutorial is visible, tracks a show event, waits, stores false under tutorial_visibility,
 * then tracks a hide event.
 */
package com.brinetia.hex.view.compose.progress

import android.content.Context
import androidx.compose.runtime.State
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.TimeUnits
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import kotlinx.coroutines.delay

internal suspend fun TutorialVisibilityEffect(
    context: Context,
    tutorialVisible: State<Boolean>,
) {
    // The state is read once at entry, so later changes don't stop a run already past this check.
    if (!tutorialVisible.value) return

    val showEvent = InfoFactory.createInfo(
        key = "SHOW_TUTORIAL",
        value = "event",
    )
    AnalyticsTracker(context).trackEvent(showEvent.name, showEvent.params)

    // Cancellation during this delay skips both the stored false and the hide event.
    delay(TimeUnits.secondsToMillis(10))

    PreferenceStore.putBooleanSuspend(context, "tutorial_visibility", false)

    val hideEvent = InfoFactory.createInfo(
        key = "HIDE_TUTORIAL",
        value = "event",
    )
    AnalyticsTracker(context).trackEvent(hideEvent.name, hideEvent.params)
}

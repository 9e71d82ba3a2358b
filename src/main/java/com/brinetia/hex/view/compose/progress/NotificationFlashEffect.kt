package com.brinetia.hex.view.compose.progress

import android.content.Context
import androidx.compose.runtime.MutableState
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import kotlinx.coroutines.delay

internal suspend fun NotificationFlashEffect(
        visibleSeconds: Int,
        context: Context,
        delayMillis: Long,
        visibleState: MutableState<Boolean>,
) {
    // A zero or negative visibleSeconds skips both the flash and both analytics events.
    if (visibleSeconds <= 0) return

    visibleState.value = true
    val showInfo = InfoFactory.createInfo("SHOW_NOTIFICATION", "event")
    AnalyticsTracker(context).trackEvent(showInfo.name, showInfo.params)

    // The visible time comes from delayMillis; visibleSeconds only decides whether to run.
    // Cancellation here leaves the state true and skips the hide event.
    delay(delayMillis)

    visibleState.value = false
    val hideInfo = InfoFactory.createInfo("HIDE_NOTIFICATION", "event")
    AnalyticsTracker(context).trackEvent(hideInfo.name, hideInfo.params)
}

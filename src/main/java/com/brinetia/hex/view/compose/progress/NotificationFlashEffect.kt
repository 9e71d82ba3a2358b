package com.brinetia.hex.view.compose.progress

import android.content.Context
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import kotlinx.coroutines.delay

internal suspend fun NotificationFlashEffect(
        awardedUnits: Int,
        context: Context,
        delayMillis: Long,
        setVisible: (Boolean) -> Unit,
) {
    // A zero or negative awardedUnits skips both the flash and both analytics events.
    if (awardedUnits <= 0) return

    setVisible(true)
    val showInfo = InfoFactory.createInfo("SHOW_NOTIFICATION", "event")
    AnalyticsTracker(context).trackEvent(showInfo.name, showInfo.params)

    // The visible time comes from delayMillis; awardedUnits only decides whether to run.
    // Cancellation here leaves the state true and skips the hide event.
    delay(delayMillis)

    setVisible(false)
    val hideInfo = InfoFactory.createInfo("HIDE_NOTIFICATION", "event")
    AnalyticsTracker(context).trackEvent(hideInfo.name, hideInfo.params)
}

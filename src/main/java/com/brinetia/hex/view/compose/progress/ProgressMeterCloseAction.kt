/*
 * Tracks a PROGRESS_METER_CLOSE event through a fresh AnalyticsTracker, then calls hideHex(true)
 * on the activity.
 */
package com.brinetia.hex.view.compose.progress

import android.content.Context
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import com.brinetia.hex.view.activity.HexActivity

internal class ProgressMeterCloseAction(
    private val context: Context,
    private val activity: HexActivity
): () -> Unit {
    override fun invoke() {
        val hideEvent = InfoFactory.createInfo(
            key = "PROGRESS_METER_CLOSE",
            value = "event",
        )
        // Each call builds its own tracker from the context, and nothing is kept between calls.
        AnalyticsTracker(context).trackEvent(hideEvent.name, hideEvent.params)
        activity.hideHex(true)
    }
}

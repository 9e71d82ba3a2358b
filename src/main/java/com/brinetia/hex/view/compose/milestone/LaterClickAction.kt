/*
 * Runs the caller's click handler for the later choice, then records an analytics event built by
 * InfoFactory.
 */
package com.brinetia.hex.view.compose.milestone

import android.content.Context
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker

internal fun LaterClickAction(onClick: () -> Unit, context: Context) {
    // The handler runs first, so it has already fired if the tracking below throws.
    onClick()
    val tracker = AnalyticsTracker(context)
    val info = InfoFactory.createInfo("LATER_MILESTONE_CLICK", "event")
    tracker.trackEvent(info.name, info.params)
}

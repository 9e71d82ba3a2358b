/*
 * Suspend helper that logs a launch-bottom-sheet show event only when the sheet is currently
 * visible, so a hidden sheet produces no tracking. A new `AnalyticsTracker` is built from the
 * given context on each logging call.
 */
package com.brinetia.hex.view.compose.onboarding

import android.content.Context

import androidx.compose.material.ModalBottomSheetState

import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker

internal suspend fun LaunchBottomSheetShowAnalyticsEffect(
    sheetState: ModalBottomSheetState,
    context: Context
) {
    if (sheetState.isVisible) {
        val tracker = AnalyticsTracker(context)
        val info = InfoFactory.createInfo(
            "LAUNCH_BOTTOM_SHEET_SHOW",
            "event"
        )
        tracker.trackEvent(
            info.name,
            info.params
        )
    }
}

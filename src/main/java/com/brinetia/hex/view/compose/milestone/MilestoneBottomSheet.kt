/*
 * Shows MilestoneBottomSheetLayout inside a BrinetiaBottomSheet driven by the caller's state, and
 * sends a MILESTONE_SHOW analytics event whenever the sheet becomes visible.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.models.User
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import com.brinetia.ui.view.bottomsheet.BrinetiaBottomSheet

@Composable
fun MilestoneBottomSheet(state: ModalBottomSheetState, user: User) {
    val context = LocalContext.current

    //send analytic after displaying sheet
    LaunchedEffect(state.isVisible) {
        // The effect restarts on every visibility change; this check skips the change to hidden,
        // so one event is sent per show.
        if (state.isVisible) {
            val tracker = AnalyticsTracker(context)
            val info = InfoFactory.createInfo("MILESTONE_SHOW", "event")
            tracker.trackEvent(info.name, info.params)
        }
    }

    BrinetiaBottomSheet(state) { onDismiss ->
        MilestoneBottomSheetLayout(user, onDismiss)
    }
}

package com.brinetia.hex.view.compose

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProgressMeterClick(
    private val context: Context,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState) : () -> Unit {
    /**
     * Every click is tracked, whether or not the meter is already open.
     */
    override fun invoke() {
        // Tracking
        val info  = InfoFactory.createInfo("PROGRESS_METER_CLICK", "event")
        AnalyticsTracker(context).trackEvent(info.name, info.params)

        // showMilestoneSheet suspends, so it runs inside the scope rather than blocking the click.
        scope.launch { showMilestoneSheet(sheetState) }
    }
}

// Opens the milestone sheet that the progress meter leads to.
private suspend fun showMilestoneSheet(sheetState: ModalBottomSheetState) = sheetState.show()

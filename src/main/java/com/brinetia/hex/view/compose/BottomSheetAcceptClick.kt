/*
 * Handles the terms sheet's accept click: it tracks an analytics event, then in the given scope
 * hides the sheet, marks terms accepted in memory and in stored preferences, and calls onAccepted.
 */
package com.brinetia.hex.view.compose

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.InfoFactory
import com.brinetia.hex.UserState
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetAcceptClick(
    private val context: Context,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val store: UserState,
    private val onAccepted: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Tracking
        val info  = InfoFactory.createInfo("LAUNCH_BOTTOM_SHEET_ACCEPT", "event")
        AnalyticsTracker(context).trackEvent(info.name, info.params)

        // Hiding suspends, so these steps run in order inside the coroutine, and onAccepted runs
        // only after the preference write returns.
        scope.launch {
            sheetState.hide()
            store.termsAccepted.value = true
            PreferenceStore.putBooleanSuspend(store.context, "accepted_terms", true)
            onAccepted()
        }
    }
}

package com.brinetia.hex.view.compose

import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProgressMeterOpener(
    private val store: UserState,
    private val scope: CoroutineScope,
    private val onAccepted: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Runs only while termsAccepted is false; once it is true, later calls do nothing.
        if(!store.termsAccepted.value) {
            scope.launch {
                store.termsAccepted.value = true
                PreferenceStore.putBooleanSuspend(store.context, "accepted_terms", true)
                // Runs only after the preference write completes.
                onAccepted()
            }
        }
    }
}

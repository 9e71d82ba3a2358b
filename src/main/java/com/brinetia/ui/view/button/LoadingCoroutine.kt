package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs [action], marking [loadingState] while it runs
 * when no [loading] value was given.
 */
internal class LoadingCoroutine(
    private val loading: Boolean?,
    private val action: suspend () -> Unit,
    private val loadingState: MutableState<Boolean>
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope){
        // With a non-null loading value, loadingState is never written.
        if (loading == null) {
            loadingState.value = true //start loading
        }
        // The reset runs in finally, so a throwing or cancelled action leaves no stale loading.
        try {
            action() //actual execution
        } finally {
            if (loading == null){
                loadingState.value = false //ending load
            }
        }
    }
}

/*
 * Suspending helper that passes the mute flag straight to the given listener.
 */
package com.brinetia.ui.view.video

suspend fun BooleanCallbackDispatcher(
    listener: (Boolean) -> Unit,
    isMute: Boolean
) {
    listener(isMute)
}

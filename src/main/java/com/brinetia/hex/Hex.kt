/*
 * Keeps one optional event callback: subscribing replaces any earlier callback, and unsubscribing
 * sets it back to null.
 */
package com.brinetia.hex

object Hex {
    
    fun subscribeToEvents(callback: OnEventCallback) {
        onEventCallback = callback
    }

    fun unsubscribeFromEvents() {
        onEventCallback = null
    }

    internal var onEventCallback: OnEventCallback? = null

    interface OnEventCallback {
        fun onEvent(
            event: String
        )
    }
}

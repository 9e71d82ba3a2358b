// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (firebase-inappmessaging is served by no
// registry): one instance per initialized FirebaseApp. It hands each message it is given to the registered
// display, as the service does when a campaign triggers, and keeps what the display reports back.
package com.google.firebase.inappmessaging

import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseInAppMessaging private constructor() {
    @Volatile
    private var display: FirebaseInAppMessagingDisplay? = null

    /** What the display reported, oldest first, each as (message, "impression" | "click" | "dismiss", action or dismiss type). */
    val reported: MutableList<Triple<InAppMessage, String, Any?>> = CopyOnWriteArrayList()

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        this.display = display
    }

    /** Hands [message] to the registered display, with callbacks that record what it reports; false when none is registered. */
    fun deliver(message: InAppMessage): Boolean {
        val display = display ?: return false
        display.displayMessage(message, object : FirebaseInAppMessagingDisplayCallbacks {
            override fun impressionDetected() {
                reported += Triple(message, "impression", null)
            }

            override fun messageClicked(action: Action) {
                reported += Triple(message, "click", action)
            }

            override fun messageDismissed(type: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) {
                reported += Triple(message, "dismiss", type)
            }
        })
        return true
    }

    companion object {
        private var app: FirebaseApp? = null
        private var instance: FirebaseInAppMessaging? = null

        /** The default FirebaseApp's instance; throws IllegalStateException while Firebase is not initialized. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseInAppMessaging {
            val current = FirebaseApp.getInstance()
            if (current !== app) {
                app = current
                instance = FirebaseInAppMessaging()
            }
            return instance!!
        }
    }
}

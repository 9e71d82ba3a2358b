// Stand-in for Firebase In-App Messaging's display interfaces, FirebaseInAppMessagingDisplay and
// FirebaseInAppMessagingDisplayCallbacks (firebase-inappmessaging is served by no registry): a display is handed
// each message with the callbacks through which it reports the impression, a click or a dismissal.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}

interface FirebaseInAppMessagingDisplayCallbacks {
    fun impressionDetected()

    fun messageClicked(action: Action)

    fun messageDismissed(type: InAppMessagingDismissType)

    /**
     * The SDK also defines AUTO, CLICK and SWIPE.
     */
    enum class InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE }
}

/*
 * Replaces Firebase In-App Messaging's own display. Each modal or image-only message is flattened
 * into a JSON object of string fields and sent to the Unity object "FIAMManager" through
 * OnMessageReceived. The message's action and callbacks are then held in companion state until
 * onOk or onClose reports a click or a dismissal and clears them. Only one message is tracked at a
 * time, so a later displayMessage overwrites an unanswered pair.
 */
package com.garlarel.mocalib.plugin.fiam

import android.util.Log

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.unity3d.player.UnityPlayer

import org.json.JSONObject

class FIAMCustomDisplay : FirebaseInAppMessagingDisplay {

    companion object {
        private const val TAG = "FIAMCustomDisplay"
        /**
         * Companion state is shared by every instance, so any instance's onOk or onClose acts on
         * the most recent message.
         */
        private var pendingAction: Action? = null
        private var pendingCallbacks: FirebaseInAppMessagingDisplayCallbacks? = null
    }

    override fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        // The map keeps insertion order, so the JSON keys follow the order in which they are added
        // here.
        val fields = linkedMapOf<String, String>()

        fields["CustomData__CampaignName"] = message.campaignMetadata?.campaignName ?: "";

        when (message) {
            is ModalMessage -> {
                fields["Type"] = "Modal"
                fields["Title"] = message.title.text ?: ""
                fields["Body"] = message.body?.text ?: ""
                fields["ButtonText"] = message.action?.button?.text?.text ?: ""
                pendingAction = message.action
            }
            is ImageOnlyMessage -> {
                fields["Type"] = "ImageOnly"
                fields["CustomData__ImageUrl"] = message.imageData.imageUrl
                pendingAction = message.action
            }
            else -> {
                Log.e(TAG, "displayMessage(): unsupported message type")
                // Returning here skips storing callbacks and reporting an impression, so any
                // earlier message's pending action and callbacks stay in place.
                return
            }
        }

        // Data keys share the CustomData__ prefix with the fields above, so a data key
        // "CampaignName" overwrites the campaign name.
        message.data?.forEach { (key, value) ->
            fields["CustomData__$key"] =  value.toString()
        }

        val payloadJson = JSONObject(fields).toString()
        UnityPlayer.UnitySendMessage("FIAMManager", "OnMessageReceived", payloadJson)

        // The callbacks are kept before the impression is reported, so onOk and onClose can answer
        // this message.
        pendingCallbacks = callbacks
        callbacks.impressionDetected()
    }

    fun onOk() {
        Log.d(TAG, "onOk()")
        // A click is reported only when the message had an action, and a modal without one is
        // cleared with no callback.
        pendingAction?.let { action ->
            pendingCallbacks?.messageClicked(action)
        }
        pendingCallbacks = null
        pendingAction = null
    }

    fun onClose() {
        Log.d(TAG, "onClose()")
        // Dismissals always use the unknown dismiss type because no reason is passed in.
        pendingCallbacks?.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE)
        pendingCallbacks = null
        pendingAction = null
    }
}

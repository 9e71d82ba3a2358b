/*
 * Static entry points, made static for Java callers through JvmStatic, set up and drive the custom
 * in-app message display. initialize registers a FIAMCustomDisplay with Firebase In-App Messaging
 * once a Firebase app exists, and onOk and onClose forward the answer to that display. If
 * initialize returns early or registration throws, _customDisplay stays null and both forwarders
 * do nothing.
 */
package com.garlarel.mocalib.plugin.fiam

import android.content.Context
import android.util.Log

import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import kotlin.jvm.JvmStatic

object FIAMPlugin {
    private const val TAG = "FIAMPlugin"

    private var _customDisplay: FIAMCustomDisplay? = null

    @JvmStatic
    fun initialize(context: Context) {
        Log.d(TAG, "FIAMPlugin by Alex Morgan // Version: 25.10.14 - built at: 15:37:54")

        /// Check if Firebase is already initialized
        if (FirebaseApp.getApps(context).isEmpty()) {
            Log.w(TAG, "initialize(): Firebase not initialized yet!")
            return
        }

        registerCustomDisplay()

        Log.d(TAG, "initialize(): done")
    }

    @JvmStatic
    private fun registerCustomDisplay() {
        Log.d(TAG, "registerCustomDisplay(): start")

        try {
            val customDisplay = FIAMCustomDisplay()
            FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(customDisplay)
            // The display is stored only after Firebase accepts it, so a failed registration
            // leaves the forwarders inactive.
            _customDisplay = customDisplay

            Log.d(TAG, "registerCustomDisplay(): done")
        } catch (e: Exception) {
            Log.e(TAG, "registerCustomDisplay(): Failed to register custom display!", e)
        }
    }

    @JvmStatic
    fun onOk() {
        _customDisplay?.onOk()
    }

    @JvmStatic
    fun onClose() {
        _customDisplay?.onClose()
    }
}

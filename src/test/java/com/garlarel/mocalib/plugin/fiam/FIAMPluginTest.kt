/*
 * Tests FIAMPlugin, which registers a display with Firebase In-App Messaging and forwards each
 * accepted message to the game as JSON through UnityPlayer. startFirebase initializes a
 * FirebaseApp and then the plugin; if the plugin is initialized first, no display is registered. A
 * delivered modal or image-only message is flattened into Type, Title, Body, ButtonText and
 * CustomData__ keys and sent to FIAMManager.OnMessageReceived, with an impression reported. onOk
 * or onClose later reports one click or one dismissal for that message. Other message types are
 * refused.
 */
package com.garlarel.mocalib.plugin.fiam

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FIAMPluginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val action = Action(Button(Text("Claim")))
    /**
     * A modal message with campaign Spring, custom data Reward set to 50, a title, a body and a
     * Claim action, reused by the modal tests.
     */
    private val modal = ModalMessage(CampaignMetadata("Spring"), mapOf("Reward" to "50"), Text("Hello"), Text("A gift"), action)

    @Before
    fun clearSent() = UnityPlayer.sentMessages.clear()

    @After
    fun deleteFirebase() = FirebaseApp.getApps(context).forEach { it.delete() }

    // In the game Firebase's own SDK does this; placeholder options, no real project.
    private fun startFirebase() {
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:000000000000:android:0000000000000000").setApiKey("placeholder-key").setProjectId("placeholder").build())
        FIAMPlugin.initialize(context)
    }

    private fun sentJson(): JSONObject {
        // single() also fails if no message or more than one was sent.
        val (gameObject, method, json) = UnityPlayer.sentMessages.single()
        assertEquals("FIAMManager" to "OnMessageReceived", gameObject to method)
        return JSONObject(json)
    }

    /**
     * Keeps the second and third field of each report: its kind and its payload.
     */
    private fun reported() = FirebaseInAppMessaging.getInstance().reported.map { it.second to it.third }

    @Test
    fun beforeFirebaseIsInitializedNoDisplayIsRegistered() {
        FIAMPlugin.initialize(context)
        // Because Firebase starts after the plugin, deliver returns false and nothing is sent.
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000").build())

        assertFalse(FirebaseInAppMessaging.getInstance().deliver(modal))
        assertTrue(UnityPlayer.sentMessages.isEmpty())
    }

    @Test
    fun modalMessageReachesTheGameAndOkReportsAClickOnce() {
        startFirebase()
        assertTrue(FirebaseInAppMessaging.getInstance().deliver(modal))

        val json = sentJson()
        assertEquals(listOf("Modal", "Hello", "A gift", "Claim", "Spring", "50"),
            listOf("Type", "Title", "Body", "ButtonText", "CustomData__CampaignName", "CustomData__Reward").map(json::getString))
        // Delivery alone reports only an impression.
        assertEquals(listOf("impression" to null), reported())

        FIAMPlugin.onOk()
        // The repeated onOk adds no second click.
        FIAMPlugin.onOk()
        assertEquals(listOf("impression" to null, "click" to action), reported())
    }

    @Test
    fun closeReportsADismissalAndClearsTheMessage() {
        startFirebase()
        FirebaseInAppMessaging.getInstance().deliver(modal)

        FIAMPlugin.onClose()
        // onOk after onClose reports nothing, because close cleared the message; the dismissal is
        // reported as UNKNOWN_DISMISS_TYPE.
        FIAMPlugin.onOk()
        assertEquals(listOf("impression" to null, "dismiss" to InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE), reported())
    }

    @Test
    fun imageOnlyMessageCarriesItsImageUrl() {
        startFirebase()
        // No campaign, custom data or action is set, so only the type and the image URL are
        // checked.
        FirebaseInAppMessaging.getInstance().deliver(ImageOnlyMessage(null, null, ImageData("https://example.com/a.png"), null))

        val json = sentJson()
        assertEquals("ImageOnly", json.getString("Type"))
        assertEquals("https://example.com/a.png", json.getString("CustomData__ImageUrl"))
    }

    @Test
    fun anotherMessageTypeIsRefused() {
        startFirebase()
        // An anonymous InAppMessage subclass is neither modal nor image-only: nothing is sent and
        // no impression is reported.
        FirebaseInAppMessaging.getInstance().deliver(object : InAppMessage(null, null) {})

        assertTrue(UnityPlayer.sentMessages.isEmpty())
        assertTrue(reported().isEmpty())
    }
}

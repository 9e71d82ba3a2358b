/*
 * Drives HexLayout for a user with 120 of 400 units under Robolectric and checks when the terms
 * sheet opens, what accepting it stores, and when the unit sticker appears. setUp installs the Hex
 * UI config, wipes the preference DataStore and both feature caches, and records every event Hex
 * emits. Each test sets any stored flag or feature before showHex composes the layout.
 * termsCompleted counts calls of the completion lambda handed to HexLayout.
 */
package com.brinetia.hex.view.compose

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.brinetia.common.model.models.feature.Features
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.Hex
import com.brinetia.hex.HexUiTheme
import com.brinetia.hex.LexendFontFamily
import com.brinetia.hex.R
import com.brinetia.hex.model.models.User
import com.brinetia.ui.module.config.config.UiConfig
import com.brinetia.ui.style.UiTheme
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The overlay root as HexActivityWrapper renders it, UiTheme { HexLayout(...) } under HexActivity's config, on a phone screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HexLayoutTest {
    @get:Rule val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every event name Hex reports while subscribed, in arrival order; the first test filters it
     * down to the launch-sheet events.
     */
    private val events = mutableListOf<String>()
    /**
     * Incremented by the trailing lambda given to HexLayout; the first test waits for it to reach
     * 1 after accepting.
     */
    private var termsCompleted = 0

    @Before fun setUp() {
        // Sets the Hex theme and the Lexend font as the shared UI config before any UiTheme
        // content is composed.
        ConfigHolder.updateConfig(UiConfig(HexUiTheme(), LexendFontFamily()))
        // The DataStore and the feature cache are process-wide, so each test starts from none stored.
        runBlocking { PreferenceStore.getDataStore(context).edit { it.clear() } }
        // Clearing both feature caches means no feature, such as onboarding no_prompt, carries
        // over from another test.
        FeatureConfig.features = null
        FeatureConfig.signUpFeatures = null
        Hex.subscribeToEvents(object : Hex.OnEventCallback {
            override fun onEvent(event: String) { events += event }
        })
    }

    /**
     * Ends the subscription made in setUp.
     */
    @After fun tearDown() = Hex.unsubscribeFromEvents()

    private fun showHex() = rule.setContent {
        UiTheme {
            // Passes the user with 120 of 400 units, the pair 0.5f to 0.5f, null, 48 dp and true,
            // and a trailing lambda that counts completions.
            HexLayout(User(units = 120, maxUnits = 400), 0.5f to 0.5f, null, 48.dp, true) { termsCompleted++ }
        }
    }

    /** The sticker's unit count (the milestone sheet, hidden below the screen, shows the balance too). */
    private fun sticker() = rule.onNode(hasText("120") and hasClickAction())

    /**
     * Looks a node up by the resolved string resource, so the assertions follow the resource text
     * rather than literal English.
     */
    private fun text(id: Int) = rule.onNodeWithText(context.getString(id))

    @Test fun termsSheetShowsAgeNoticeAndPrivacyLinkAndAcceptingStoresTermsAndShowsSticker() {
        showHex()
        text(R.string.hex_over_18).assertIsDisplayed()
        text(R.string.hex_privacy_policy).assertIsDisplayed().performClick()
        // Robolectric's application shadow records the activity the privacy link starts; the test
        // expects ACTION_VIEW on the hex_privacy_url string.
        val browser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to context.getString(R.string.hex_privacy_url), browser.action to browser.dataString)
        // Before acceptance the sticker must not exist at all, not merely be hidden.
        sticker().assertDoesNotExist()

        text(R.string.hex_launch_bottom_sheet_accept).performClick()
        // Acceptance completes asynchronously, so the test polls for up to 5 s for the lambda
        // instead of asserting right after the click.
        rule.waitUntil(5_000) { termsCompleted == 1 }

        // Completion is handed on only once accepted_terms is stored: the play session it starts reads it.
        assertTrue(runBlocking { PreferenceStore.getPreference(context, booleanPreferencesKey("accepted_terms"), false) })
        text(R.string.hex_over_18).assertIsNotDisplayed()
        sticker().assertIsDisplayed()
        // Only LAUNCH_BOTTOM_SHEET events are compared, in order: exactly one show, then one
        // accept.
        assertEquals(listOf("LAUNCH_BOTTOM_SHEET_SHOW", "LAUNCH_BOTTOM_SHEET_ACCEPT"), events.filter { it.startsWith("LAUNCH_BOTTOM_SHEET") })
    }

    @Test fun acceptedTermsOpenNoSheet() {
        // Stores the flag directly, as an earlier acceptance would have, before anything is
        // composed.
        runBlocking { PreferenceStore.putBooleanSuspend(context, "accepted_terms", true) }
        showHex()
        // Lets any asynchronous read of the stored flag settle before the test asserts that the
        // sheet stays hidden.
        rule.waitForIdle()
        text(R.string.hex_over_18).assertIsNotDisplayed()
        sticker().assertIsDisplayed()
    }

    @Test fun noPromptOpensNoSheet() {
        // Enables onboarding_params with no_prompt set to true. accepted_terms is still cleared
        // from setUp, so only this feature keeps the sheet closed.
        FeatureConfig.features = Features(JSONObject("""{"onboarding_params":{"is_enabled":true,"params":{"no_prompt":true}}}"""))
        showHex()
        rule.waitForIdle()
        text(R.string.hex_over_18).assertIsNotDisplayed()
        sticker().assertIsDisplayed()
    }
}

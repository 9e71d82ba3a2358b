/*
 * Tests MilestoneBottomSheet, which shows the user's unit balance, a list of redeem steps and
 * install actions. It also tests PlayStoreLinkClient, which decides which URLs a WebView hands to
 * the store. LoadedUrlWebView is registered as Robolectric's WebView shadow so the install
 * button's loadUrl call can be read back from its companion field. show composes the sheet under
 * UiTheme, opens it from an effect and returns its state, so a test can check visibility after a
 * button press. Steps come from the milestone_bottomsheet feature when it is present and from
 * three defaults otherwise.
 */
package com.brinetia.hex.view.compose.milestone

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brinetia.common.model.models.feature.Features
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.Hex
import com.brinetia.hex.HexUiTheme
import com.brinetia.hex.LexendFontFamily
import com.brinetia.hex.PlayStoreLinkClient
import com.brinetia.hex.model.models.User
import com.brinetia.ui.module.config.config.UiConfig
import com.brinetia.ui.style.UiTheme
import com.brinetia.ui.view.bottomsheet.rememberBottomSheetState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Keeps the URL the install link's WebView was asked to load. */
@Implements(WebView::class)
class LoadedUrlWebView : ShadowWebView() {
    /**
     * Shared by all instances and tests, so setUp nulls it; null after a click means no loadUrl
     * happened.
     */
    companion object { var loaded: String? = null }

    @Implementation
    override fun loadUrl(url: String) {
        // Calls through first so the shadow keeps its normal behaviour; the companion copy exists
        // only for the assertions.
        super.loadUrl(url)
        loaded = url
    }
}

/**
 * Every test runs on a 411 x 891 dp portrait screen unless it overrides the qualifiers, with
 * LoadedUrlWebView in place of the default WebView shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [LoadedUrlWebView::class])
class MilestoneBottomSheetTest {
    @get:Rule val rule = createComposeRule()
    private val events = mutableListOf<String>()
    /**
     * The link that the valid-install tests put in the User and expect loadUrl to receive
     * unchanged.
     */
    private val link = "https://example.com/install/brinetia"

    @Before fun setUp() {
        ConfigHolder.updateConfig(UiConfig(HexUiTheme(), LexendFontFamily()))
        LoadedUrlWebView.loaded = null
        Hex.subscribeToEvents(object : Hex.OnEventCallback {
            override fun onEvent(event: String) { events += event }
        })
    }

    @After fun tearDown() {
        Hex.unsubscribeFromEvents()
        // Features are cleared after each test, since some tests set them and others rely on none
        // being set.
        FeatureConfig.features = null
    }

    /** The sheet as HexLayout opens it. */
    private fun show(user: User): ModalBottomSheetState {
        // Assigned inside the composition, so it is valid only after setContent has run;
        // waitForIdle below also lets the show animation finish.
        lateinit var state: ModalBottomSheetState
        rule.setContent {
            state = rememberBottomSheetState()
            // show is a suspend call, so it runs in an effect keyed on Unit that fires once, on
            // first composition.
            LaunchedEffect(Unit) { state.show() }
            UiTheme { MilestoneBottomSheet(state, user) }
        }
        rule.waitForIdle()
        return state
    }

    @Test fun opensWithTheBalanceAndTheDefaultSteps() {
        // Features built from null have no milestone_bottomsheet entry, so the three default steps
        // appear.
        FeatureConfig.features = Features(null)
        show(User(units = 120, installLink = link))
        rule.onNodeWithText("120").assertIsDisplayed()
        rule.onNodeWithText("Get Brinetia from Google Play").assertIsDisplayed()
        rule.onNodeWithText("Sign in with the same account").assertIsDisplayed()
        rule.onNodeWithText("Trade your units for rewards").assertIsDisplayed()
        assertTrue("MILESTONE_SHOW" in events)
    }

    @Test fun stepsFromTheFeatureReplaceTheDefaults() {
        // The values are string resource names: hex_milestone_bottom_sheet_default_step3 gives the
        // default step text and hex_brinetia the app name. The list replaces the defaults
        // entirely, and no step number 3 is drawn.
        FeatureConfig.features = Features(JSONObject(
            """{"milestone_bottomsheet": {"is_enabled": true, "params": {"redeem_steps":
               {"values": ["hex_milestone_bottom_sheet_default_step3", "hex_brinetia"]}}}}"""))
        show(User(units = 5))
        rule.onNodeWithText("Trade your units for rewards").assertIsDisplayed()
        rule.onNodeWithText("Brinetia").assertIsDisplayed()
        rule.onNodeWithText("Sign in with the same account").assertDoesNotExist()
        rule.onNodeWithText("3").assertDoesNotExist()
    }

    /**
     * In landscape the sheet shows separate Install and Later buttons; Later hides the sheet and
     * reports LATER_MILESTONE_CLICK.
     */
    @Test @Config(qualifiers = "w891dp-h411dp-land")
    fun laterClosesItInLandscape() {
        val state = show(User(units = 5, installLink = link))
        rule.onNodeWithText("Install").assertIsDisplayed()
        rule.onNodeWithText("Later").performClick()
        rule.waitForIdle()
        assertFalse(state.isVisible)
        assertTrue("LATER_MILESTONE_CLICK" in events)
    }

    @Test fun installHandsTheUsersLinkToOpenInstallLink() {
        show(User(units = 5, installLink = link))
        rule.onNodeWithText("Install Brinetia").performClick()
        rule.waitForIdle()
        // The exact link from the User reaches WebView.loadUrl, and no INVALID_INSTALL_LINK event
        // is tracked.
        assertEquals(link, LoadedUrlWebView.loaded)
        assertTrue("INSTALL_BRINETIA_CLICK" in events)
        assertFalse("INVALID_INSTALL_LINK" in events)
    }

    @Test fun anEmptyLinkTracksInvalidInstallLink() {
        // An empty link is rejected before any WebView load: the event is tracked and loaded stays
        // null.
        show(User(units = 5, installLink = ""))
        rule.onNodeWithText("Install Brinetia").performClick()
        rule.waitForIdle()
        assertTrue("INVALID_INSTALL_LINK" in events)
        assertNull(LoadedUrlWebView.loaded)
    }

    @Test fun playStoreLinkClientStartsOnlyTheRewardsApp() {
        // The client gets the sheet's context: the activity.
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reached = 0
        // The lambda counts every URL the client inspects, matched or not, so two calls give 2.
        val client = PlayStoreLinkClient(app) { reached++ }
        val market = "market://details?id=com.brinetia.brinetia"
        // A market URL for the rewards app's package is taken over: the call returns true and
        // starts an ACTION_VIEW intent for that exact URL.
        assertTrue(client.shouldOverrideUrlLoading(WebView(app), market))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(market, intent.dataString)

        // A market URL for any other package returns false and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(WebView(app), "market://details?id=com.other.game"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(2, reached)
    }
}

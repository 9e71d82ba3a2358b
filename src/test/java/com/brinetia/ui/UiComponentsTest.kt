/*
 * Tests the shared UI library's theme and widgets, with Robolectric's native graphics mode so that
 * text layout uses the native graphics stack. It covers the colours and font family UiTheme
 * exposes under the Hex config, the click handling of PressableButton and CloseButton,
 * AutoscaleText's shrinking and its lower bound, and the dismiss path of BrinetiaBottomSheet.
 * Values composed inside setContent are captured into lateinit locals and checked afterwards,
 * which works only once setContent has run.
 */
package com.brinetia.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinetia.hex.ColorPalette
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.HexUiTheme
import com.brinetia.hex.LexendFontFamily
import com.brinetia.hex.R
import com.brinetia.ui.module.config.config.UiConfig
import com.brinetia.ui.style.UiTheme
import com.brinetia.ui.view.bottomsheet.BrinetiaBottomSheet
import com.brinetia.ui.view.bottomsheet.rememberBottomSheetState
import com.brinetia.ui.view.button.CloseButton
import com.brinetia.ui.view.button.PressableButton
import com.brinetia.ui.view.text.AutoscaleText
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiComponentsTest {
    @get:Rule val rule = createComposeRule()

    @Test fun uiThemeUnderHexConfigGivesPaletteColoursAndLexend() {
        // Sets the Hex colours and Lexend before UiTheme composes.
        ConfigHolder.updateConfig(UiConfig(HexUiTheme(), LexendFontFamily()))
        lateinit var colors: Colors
        lateinit var typography: Typography
        rule.setContent {
            UiTheme {
                colors = MaterialTheme.colors
                typography = MaterialTheme.typography
                Text("Hex", style = MaterialTheme.typography.body1)
            }
        }
        rule.onNodeWithText("Hex").assertIsDisplayed()
        assertEquals(ColorPalette.blue, colors.primary)
        assertEquals(ColorPalette.white, colors.background)
        assertEquals(ColorPalette.greyDarkest, colors.onBackground)
        // The expected family is built with the same Google Fonts provider, the Play services
        // authority and package with the bundled certificates, so equality shows the theme uses
        // this provider's Lexend family.
        val provider = GoogleFont.Provider(
            "com.google.android.gms.fonts", "com.google.android.gms", R.array.com_google_android_gms_fonts_certs
        )
        assertEquals(LexendFontFamily().loadFontFamily(provider), typography.body1.fontFamily)
        // Button text uses the same family as body text.
        assertEquals(typography.body1.fontFamily, typography.button.fontFamily)
    }

    @Test fun pressableButtonClickRunsOnceNotWhileRunningAndDisabledNever() {
        var clicks = 0
        // Never completed, so the first click's handler stays suspended for the whole test.
        val running = CompletableDeferred<Unit>()
        rule.setContent {
            UiTheme {
                Column {
                    PressableButton(
                        onClick = { clicks++; running.await() }, Modifier.height(56.dp), text = AnnotatedString("Install")
                    )
                    PressableButton(
                        onClick = { clicks += 10 }, Modifier.height(56.dp), text = AnnotatedString("Off"), enabled = false
                    )
                }
            }
        }
        // The second click arrives while the first handler is still waiting and is ignored, and
        // the disabled button adds nothing, so clicks ends at 1 rather than 2, 11 or 12.
        rule.onNodeWithText("Install").performClick()
        rule.onNodeWithText("Install").performClick()
        rule.onNodeWithText("Off").performClick()
        rule.waitForIdle()
        assertEquals(1, clicks)
    }

    @Test fun pressableButtonWithFillWidthFillsItsWidth() {
        rule.setContent {
            UiTheme {
                Box(Modifier.width(300.dp)) {
                    PressableButton(
                        onClick = {}, Modifier.height(56.dp).testTag("button"), text = AnnotatedString("Go"), fillWidth = true
                    )
                }
            }
        }
        // fillWidth stretches the button to the 300 dp box instead of its text width.
        rule.onNodeWithTag("button").assertWidthIsEqualTo(300.dp)
    }

    @Test fun closeButtonClickRunsOnce() {
        var closes = 0
        rule.setContent { CloseButton(size = 24.dp, onClick = { closes++ }) }
        // Found by its click action alone, since the button has no text.
        rule.onNode(hasClickAction()).performClick()
        rule.waitForIdle()
        assertEquals(1, closes)
    }

    @Test fun autoscaleTextShrinksOverflowingText() {
        rule.setContent {
            Box(Modifier.width(60.dp)) {
                AutoscaleText(AnnotatedString("Units earned today"), TextStyle(fontSize = 20.sp), maxLines = 1)
            }
        }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the layout last used, which carries the font
        // size AutoscaleText settled on.
        rule.onNodeWithText("Units earned today").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // At 20 sp the phrase overflows a single 60 dp line; the final size is smaller and fits
        // with no visual overflow.
        assertTrue(layouts[0].layoutInput.style.fontSize.value < 20f)
        assertFalse(layouts[0].hasVisualOverflow)
    }

    @Test fun autoscaleTextThatNeverFitsStopsShrinking() {
        rule.setContent {
            // A zero-size box fits no text at all; the test checks that shrinking stops above 0 sp
            // and that composition finishes.
            Box(Modifier.size(0.dp)) { AutoscaleText(AnnotatedString("Units"), TextStyle(fontSize = 20.sp)) }
        }
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText("Units").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertTrue(layouts[0].layoutInput.style.fontSize.value > 0f)
    }

    @Test fun bottomSheetOpensAndItsDismissCallbackHidesIt() {
        lateinit var state: ModalBottomSheetState
        lateinit var scope: CoroutineScope
        var hidden = 0
        rule.setContent {
            scope = rememberCoroutineScope()
            // The lambda counts hide callbacks; one Later click should give 1.
            state = rememberBottomSheetState { hidden++ }
            // The content receives the sheet's dismiss callback and wires it to the Later text.
            BrinetiaBottomSheet(state) { onDismiss -> Text("Later", Modifier.clickable(onClick = onDismiss)) }
        }
        // show suspends, so it is launched in the composition's scope once the UI is idle.
        rule.runOnIdle { scope.launch { state.show() } }
        rule.onNodeWithText("Later").assertIsDisplayed().performClick()
        rule.waitForIdle()
        assertFalse(state.isVisible)
        assertEquals(1, hidden)
    }
}

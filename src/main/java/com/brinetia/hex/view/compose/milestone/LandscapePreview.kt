/*
 * Shows the landscape sheet preview by setting a new UiConfig on the shared ConfigHolder, then
 * drawing previewTwo inside UiTheme.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable
import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.HexUiDefaults
import com.brinetia.hex.LexendFontFamily
import com.brinetia.ui.module.config.config.UiConfig
import com.brinetia.ui.style.UiTheme

@Composable
fun MilestoneBottomSheetLandscapePreview() {
    // Writes global state, so it replaces the config each time this preview composes.
    ConfigHolder.config = UiConfig(HexUiDefaults(), LexendFontFamily())

    UiTheme(content = { previewTwo() })
}

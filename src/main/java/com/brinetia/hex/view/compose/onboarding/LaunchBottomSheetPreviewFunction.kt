/*
 * Preview entry point that first assigns a global `UiConfig` built from `HexColors` and
 * `LexendFontFamily`, replacing any earlier config. It then renders the shared preview content
 * inside `UiTheme`.
 */
package com.brinetia.hex.view.compose.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.HexColors
import com.brinetia.hex.LexendFontFamily
import com.brinetia.ui.module.config.config.UiConfig
import com.brinetia.ui.style.UiTheme

@Preview
@Composable
fun LaunchBottomSheetPreviewFunction() {
    ConfigHolder.config = UiConfig(HexColors(), LexendFontFamily())

    UiTheme(content = LaunchBottomSheetPreviewHolder.previewContent)
}

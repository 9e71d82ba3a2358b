/*
 * Shows GhostButtonPreviewStyles' disabled negative ghost button inside UiTheme, so the preview
 * uses the app theme.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.Composable
import com.brinetia.ui.style.UiTheme

internal class DisabledGhostNegativeButtonPreviewContent(
  val changed: Int
) {
  @Composable
  operator fun invoke() {
    UiTheme {
      GhostButtonPreviewStyles.disabledNegative() 
    }
  }
}

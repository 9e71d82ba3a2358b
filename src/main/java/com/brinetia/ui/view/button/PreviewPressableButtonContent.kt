/*
 * Unpacks four preview flags into theme, highlight, accent and gradient choices. It renders
 * PressableButtonPreviewBody inside UiTheme.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brinetia.ui.style.UiTheme
import kotlinx.collections.immutable.ImmutableList

internal class PreviewPressableButtonContent(
  val states: ImmutableList<Boolean>,
  val changed: Int
) {
  @Composable
  operator fun invoke() {
     // states needs at least four entries, read by index 0 to 3.
     val isDarkMode = states[0] 
     val isHighlighted = states[1] 
     val showAccent = states[2] 
     val showGradient = states[3] 
     // If the gradient is shown and highlighted, the colors are Magenta and Yellow. If it is shown
     // but not highlighted, they are DarkGray and Gray. Otherwise the list is empty, so the body
     // uses solid theme colors.
     val gradientColors = if (showGradient && isHighlighted) listOf(Color.Magenta, Color.Yellow) 
    else if (showGradient && !isHighlighted) listOf(Color.DarkGray, Color.Gray) else emptyList() 
     val accentColor = if (showAccent) Color.Magenta else null 
     UiTheme(shadesOfPrimary = isDarkMode) {
        PressableButtonPreviewBody(gradientColors = gradientColors, accentColor = accentColor,
            highlighted = isHighlighted).invoke() 
     }
  }
}

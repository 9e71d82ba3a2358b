/*
 * Renders one PressableButton labelled "Install Game" on the theme background for previews. From
 * the given gradient colors, optional accent and highlight flag, it derives solid fallback colors,
 * builds a PressableButtonStyle and passes it to PressableButton with a click handler that does
 * nothing.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.brinetia.hex.PressableButtonStyle

import kotlinx.collections.immutable.toPersistentList

internal class PressableButtonPreviewBody(
  val gradientColors: List<Color>,
  val accentColor: Color?,
  val highlighted: Boolean
) {
  @Composable
  operator fun invoke() {
     val modifier = Modifier.background(color = MaterialTheme.colors.background).padding(all =
        12.dp).height(height = 50.dp)
     val text = AnnotatedString("Install Game") 
     val gradientColor = gradientColors.toPersistentList() 
     // Both the enabled and disabled gradients come from the same list, so the emptiness checks
     // below always agree.
     val disabledGradientColor = gradientColors.toPersistentList() 
     // An empty gradient falls back to a solid primary background. A list such as Magenta and
     // Yellow gives a transparent background instead, so the gradient can show through.
     val colors = ButtonDefaults.buttonColors(backgroundColor = if (gradientColor.isEmpty()) MaterialTheme.colors.primary else Color.Transparent, disabledBackgroundColor = if (disabledGradientColor.isEmpty()) MaterialTheme.colors.primary.copy(alpha = 0.5f) else Color.Transparent, contentColor =
        MaterialTheme.colors.onPrimary, disabledContentColor =
        MaterialTheme.colors.onPrimary.copy(alpha = 0.7f)) 
     val secondaryColors = ButtonDefaults.buttonColors(backgroundColor = if (gradientColor.isEmpty()) MaterialTheme.colors.primaryVariant else Color.Transparent, disabledBackgroundColor = if (disabledGradientColor.isEmpty()) MaterialTheme.colors.primaryVariant.copy(alpha = 0.5f) else Color.Transparent) 
     val elevation = 6.dp 
     // Without keys, remember keeps the style built on first composition across recompositions.
     val style = remember {
        PressableButtonStyle(gradient = gradientColor, disabledGradient =
        disabledGradientColor, gradientAngle = 90.0f, colors = colors, secondaryColors = secondaryColors,
        highlightColor = accentColor, elevation = elevation, shouldHighlight =
        true, rippleColor = Color.White)
     }
     // The highlight state comes from the constructor flag.
     PressableButton({}, modifier = modifier, text = text, isHighlighted =
        highlighted, style = style) 
  }
}

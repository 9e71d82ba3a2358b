/*
 * Formats an integer count with a shared NumberFormat and shows it as Text. Before the text is
 * shown, it writes a size derived from the formatted string into sizeState.
 */
package com.brinetia.ui.view.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.brinetia.hex.LocaleFormats
import java.text.NumberFormat

internal class AnimatedNumberLambda(
    val sizeMapper: (String) -> TextUnit,
    val color: Color,
    val style: TextStyle,
    val `$changed`: Int,
    val sizeState: MutableState<TextUnit>
) {
	@Composable
	operator fun invoke(count: Int) {
		// The number format is created once and cached
		val numberFormat = LocaleFormats.numberFormat ?: NumberFormat.getInstance()
		LocaleFormats.numberFormat = numberFormat
		val format: String = numberFormat.format(count)
		// The size is computed from the same string that Text receives, so any grouping separators
		// count toward the mapped size.
		this.sizeState.value = this.sizeMapper.invoke(format)
		Text(format, color = this.color, style = this.style)
	}
}

/*
 * Holds the arguments of a SmallEmphasisText call so that the call can be made later, inside a
 * composition, by invoking the object like a function.
 */
package com.brinetia.ui.view.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

internal class AlignedTextLambda(
    val text: AnnotatedString,
    val modifier: Modifier,
    val color: Color,
    val align: TextAlign?,
    val overflow: TextOverflow,
    val autoscale: Boolean,
    val `$changed`: Int,
    val `$default`: Int
) {
	@Composable
	operator fun invoke() {
		// Passes on six of the stored values, in the callee's parameter order.
		SmallEmphasisText(text, modifier, color, align, overflow, autoscale)
	}
}

/*
 * Draws a node's content only while a boolean state is true, and otherwise draws nothing.
 */
package com.brinetia.ui.view.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private fun VisibilityDrawLambda(
    visible: MutableState<Boolean>,
    scope: ContentDrawScope
) {
    if (visible.value) scope.drawContent()
}

/*
 * Supplies one shared layout callback that ignores every result it receives.
 */
package com.brinetia.ui.view.text

import androidx.compose.ui.text.TextLayoutResult

// No-op text layout callback
internal object EmptyTextLayoutListener : (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) { }
}

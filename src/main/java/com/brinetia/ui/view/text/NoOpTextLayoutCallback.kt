/*
 * A shared text layout callback that ignores the layout result.
 */
package com.brinetia.ui.view.text

import androidx.compose.ui.text.TextLayoutResult

object NoOpTextLayoutCallback : Function1<TextLayoutResult, Unit> {
    override fun invoke(p1: TextLayoutResult) {
    }
}

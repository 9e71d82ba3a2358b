/*
 * A size-change callback that writes the measured height from IntSize, in pixels, into heightState
 * and ignores the width.
 */
package com.brinetia.ui.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class DialogHeightUpdater(
    private val heightState: MutableState<Int>
): (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        heightState.value = size.height
    }
}

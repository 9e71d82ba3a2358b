/*
 * Draws the current value in a horizontal row with up to two neighbours on each side, each shifted
 * from the centre by itemSpacing times its distance. Each drawn item gets its own pointer input
 * block. That block passes the item's relative position, the range and the shared windowRef to
 * pointerSelectionHandler, so every item works on the same selection state.
 */
package com.brinetia.ui.view.scroll

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
internal fun PickerItemsContent(
    index: Int,
    range: IntRange,
    itemModifier: Modifier,
    itemSpacing: Float,
    width: Float,
    height: Float,
    textColor: Long,
    fontFamily: Int,
    onSelected: OnElementSelected,
    windowRef: MutableState<Int>
) {
    (-2..2).forEach {
        // Neighbours are only shown while they stay inside the range
        if (it == 0 || it < 0 && index + it >= range.first || it > 0 && index + it <= range.last) {
            // The offset is used as dp: with itemSpacing 40, the item at -2 sits 80 dp left of
            // centre, and with range 0..99 and index 0 only 0, 1 and 2 are drawn.
            val offset = itemSpacing * it
            // pointerInput keyed on Unit keeps its block across recompositions, so the block does
            // not restart when index changes.
            val modifier = itemModifier.offset(x = offset.dp, y = 0.dp).pointerInput(Unit) {
                pointerSelectionHandler(
                    index = it,
                    range = range,
                    onSelected = onSelected,
                    windowRef = windowRef
                )
            }

            // The text shows the absolute value index + it, while index receives only the relative
            // position it.
            PickerControl(
                modifier = modifier,
                index = it,
                width = width,
                height = height,
                text = (index + it).toString(),
                textColor = textColor
            )
        }
    }
}

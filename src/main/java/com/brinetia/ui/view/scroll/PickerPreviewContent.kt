/*
 * Shows the picker in a fixed 200 by 70 dp box with rounded corners, 10 dp below the content above
 * it and filled with the theme background colour. A HorizontalAgePicker starting at 26 is centred
 * in the box, and its picks are written into the caller's state.
 */
package com.brinetia.ui.view.scroll

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
internal fun PickerPreviewContent(state: MutableState<Int>) {
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .size(width = 200.dp, height = 70.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // remember keyed on state keeps one setter for each state object, so the same callback
        // instance is passed across recompositions.
        HorizontalAgePicker(remember(state) { StateIntSetter(state) }, initialValue = 26)
    }
}

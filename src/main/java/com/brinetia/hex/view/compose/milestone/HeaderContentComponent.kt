/*
 * Internal composable that forwards count as units, along with the given modifier, to
 * MilestoneBottomSheetHeaderContent.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun HeaderContentComponent(count: Int, modifier: Modifier) {
    MilestoneBottomSheetHeaderContent(
        units = count,
        modifier = modifier
    )
}

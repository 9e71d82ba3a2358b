/*
 * Private composable that hands its content slot unchanged to MilestoneBottomSheetHeader.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

@Composable
private fun MilestoneBottomSheetContentWrapper(content: @Composable () -> Unit) {
    MilestoneBottomSheetHeader(
        content = content
    )
}

/*
 * Private composable that forwards a modifier and horizontal alignment to
 * MilestoneBottomSheetRedeemStepsColumn, where horizontalAlignment becomes the horizontal
 * argument.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

@Composable
private fun RedeemStepsAlignedComponent(
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal
) {
    MilestoneBottomSheetRedeemStepsColumn(
        modifier = modifier,
        horizontal = horizontalAlignment,
    )
}

/*
 * Private composable that only calls MilestoneBottomSheetRedeemStepsLayout, with no arguments.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

@Composable
private fun RedeemStepsComponentLayout() {
    MilestoneBottomSheetRedeemStepsLayout()
}

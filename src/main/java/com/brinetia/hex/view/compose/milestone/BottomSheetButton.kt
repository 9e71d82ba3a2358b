/*
 * Private composable that passes its stacked flag, install link and dismiss callback straight to
 * MilestoneBottomSheetButtons.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

@Composable
private fun BottomSheetButton(stacked: Boolean, installLink: String, dismiss: () -> Unit) {
    MilestoneBottomSheetButtons(
        stacked = stacked,
        installLink = installLink,
        dismiss = dismiss
    )
}

/*
 * Private composable that passes onClick and modifier through to
 * MilestoneBottomSheetNegativeButton.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun NegativeButton(onClick: () -> Unit, modifier: Modifier) {
    MilestoneBottomSheetNegativeButton(
        modifier = modifier,
        onClick = onClick
    )
}

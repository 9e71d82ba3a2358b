package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

/**
 * Forwards units unchanged and adds no modifier or spacing.
 */
@Composable
internal fun LandscapeLayoutComponent(units: Int) {
    // units is passed positionally as the first argument.
    MilestoneBottomSheetLandscapeLayout(units)
}

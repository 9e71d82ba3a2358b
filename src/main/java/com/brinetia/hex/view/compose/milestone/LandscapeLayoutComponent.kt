package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

/**
 * Forwards milestoneCount unchanged and adds no modifier or spacing.
 */
@Composable
internal fun LandscapeLayoutComponent(milestoneCount: Int) {
    MilestoneBottomSheetLandscapeLayout(milestoneCount)
}

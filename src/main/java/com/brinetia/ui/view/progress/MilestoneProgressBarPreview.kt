/*
 * Preview composable that renders previewContent inside UiTheme.
 */
package com.brinetia.ui.view.progress

import androidx.compose.runtime.Composable
import com.brinetia.ui.style.UiTheme

@Composable
private fun MilestoneProgressBarPreview() {
    UiTheme(
        content = previewContent
    )
}

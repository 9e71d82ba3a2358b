/*
 * Holds one composable lambda that delegates to `LaunchBottomSheetPreviewBody`, reused as preview
 * content.
 */
package com.brinetia.hex.view.compose.onboarding

import androidx.compose.runtime.Composable

internal object LaunchBottomSheetPreviewHolder {
    val previewContent: @Composable () -> Unit = {
        LaunchBottomSheetPreviewBody()
    }
}

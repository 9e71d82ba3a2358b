/*
 * Composable that only calls `LaunchBottomSheetPreviewFunction`, including its global config
 * assignment.
 */
package com.brinetia.hex.view.compose.onboarding

import androidx.compose.runtime.Composable

@Composable
fun LaunchBottomSheetPreviewRecomposeLambda() {
    LaunchBottomSheetPreviewFunction()
}

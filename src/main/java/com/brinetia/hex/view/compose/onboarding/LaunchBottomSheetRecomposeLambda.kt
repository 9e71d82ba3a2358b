/*
 * Composable that only delegates to `BottomSheetContainer`, adding no parameters or state.
 */
package com.brinetia.hex.view.compose.onboarding

import androidx.compose.runtime.Composable

@Composable
fun LaunchBottomSheetRecomposeLambda() {
    BottomSheetContainer()
}

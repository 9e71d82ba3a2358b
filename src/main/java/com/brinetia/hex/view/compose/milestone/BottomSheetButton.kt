package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

/**
 * All three arguments are forwarded as given, and none has a default.
 */
@Composable
private fun BottomSheetButton(enabled: Boolean, text: String, onClick: () -> Unit) {
    MilestoneBottomSheetButtons(
        positive = enabled,
        installLink = text,
        dismiss = onClick
    )
}

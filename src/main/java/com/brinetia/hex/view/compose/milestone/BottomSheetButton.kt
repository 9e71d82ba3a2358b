package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable

/**
 * All three arguments are forwarded as given, and none has a default.
 */
@Composable
private fun BottomSheetButton(enabled: Boolean, text: String, onClick: () -> Unit) {
    milestoneBottomSheetButtons(
        enabled = enabled,
        text = text,
        onClick = onClick
    )
}

package com.brinetia.hex.view.activity

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.compose.HexLayout
import com.brinetia.ui.style.UiTheme

internal class HexActivityWrapper(
    private val user: User,
    private val activity: HexActivity) {
    @Composable
    operator fun invoke() = UiTheme() {
        // Sticker values are read from the activity at composition; when the animation ends,
        // hexViewModel handles hiding.
        HexLayout(
            user = user,
            pair = activity.stickerState.pair,
            text = activity.stickerState.text,
            size = activity.stickerState.size,
            enabled = activity.stickerState.enabled,
            onAnimationEnd = { activity.hexViewModel.onHide(activity) }
        )
    }
}

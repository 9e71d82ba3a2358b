package com.brinetia.hex.view.activity

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.compose.HexLayout
import com.brinetia.ui.style.UiTheme

internal class HexActivityWrapper(
    private val activity: HexActivity,
    private val user: User) {
    @Composable
    fun Render() = UiTheme() {
        // Sticker values are read from the activity at composition; when the terms sheet hides
        // after acceptance, hexViewModel handles it.
        HexLayout(
            user = user,
            stickerInitialPosition = activity.stickerState.position,
            stickerImageUrl = activity.stickerState.imageUrl,
            stickerSize = activity.stickerState.size,
            stickerDraggable = activity.stickerState.draggable,
            onTermsComplete = { activity.hexViewModel.onHide(activity) }
        )
    }
}

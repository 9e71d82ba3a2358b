/*
 * Draws a dialog body as a full-screen Box with the theme background, with a focusable Popup
 * anchored at top center and optional header content on top. The dialog's DialogProperties set how
 * the popup may be dismissed. The same dismiss callback handles the popup's own dismiss requests
 * and also goes to InstallButtonAction, together with the content, the Box scope, heightState and
 * flags.
 */
package com.brinetia.ui.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.brinetia.hex.HexColors

class PopupDialogContent(
    private val properties: DialogProperties,
    private val offsetY: Int,
    private val topContent: (@Composable BoxScope.(Modifier) -> Unit)?,
    private val basePadding: Float,
    private val headerOffset: Float,
    private val extraOffset: Float,
    private val flags: Int,
    private val content: @Composable BoxScope.(Modifier, () -> Unit) -> Unit,
    private val heightState: MutableState<Int>
): @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        // Back press, outside click and width behavior are copied from the dialog properties.
        // Clipping is turned off, so the popup may extend past the window bounds.
        val popupProperties = PopupProperties(
            focusable = true,
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            clippingEnabled = false,
            excludeFromSystemGesture = false,
            usePlatformDefaultWidth = properties.usePlatformDefaultWidth
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(HexColors.backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // IntOffset is in pixels, so an offsetY of 120 puts the popup's top edge 120 px below
            // the top-center anchor.
            Popup(
                alignment = Alignment.TopCenter,
                offset = IntOffset(x = 0, y = offsetY),
                onDismissRequest = dismiss,
                properties = popupProperties
            ) {
                // this@Box passes the outer Box's scope along, because inside Popup the receiver
                // is no longer a BoxScope.
                InstallButtonAction(
                    content = content,
                    containerScope = this@Box,
                    heightState = heightState,
                    dismiss = dismiss,
                    flags = flags
                )
            }
            // The top padding is the three values added together in dp, so 16 + 56 + 8 gives
            // 80.dp. If topContent is null, nothing is drawn.
            topContent?.invoke(
                this@Box,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = (basePadding + headerOffset + extraOffset).dp)
            )
        }
    }
}

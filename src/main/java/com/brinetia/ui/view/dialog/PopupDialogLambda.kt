package com.brinetia.ui.view.dialog

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * Popup dialog of the given [type].
 * [onShow] runs once when the dialog enters the composition and [onDismiss] is the proceed action
 * handed to [DialogVisibility]; when not given, both fall back to handlers remembered for [type].
 */
class PopupDialogLambda(
    private val type: String,
    private val visible: Boolean = false,
    private val properties: DialogProperties = DialogProperties(),
    private val onShow: ((Context) -> Unit)? = null,
    private val onDismiss: ((Context) -> Unit)? = null,
    private val horizontalPadding: Dp = 20.dp,
    private val verticalPadding: Dp = 20.dp,
    private val headerContent: @Composable (BoxScope.(DialogConfirmAction) -> Unit)? = null,
    private val footerContent: DialogBody? = null,
    private val content: @Composable ColumnScope.(DialogConfirmAction, Dp) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Default handlers are kept across recompositions as long as the type stays the same
        val showHandler = onShow ?: remember(type) { TypeShowHandler(type) }
        val dismissHandler = onDismiss ?: remember(type) { TypeDismissHandler(type) }
        // This state is handed to PopupDialogContent along with its Dp value, so both see the same
        // height.
        val contentHeight = remember { mutableStateOf(0) }
        // The measured height is in pixels and starts at 0. Reading it here recomposes the dialog
        // whenever it changes; for example, 300 px at density 2 gives 150.dp.
        val contentHeightDp = with(LocalDensity.current) {
            contentHeight.value.toDp()
        }
        // toInt truncates the fraction, so 20.dp at density 2.625 is 52.5 px and is passed on as
        // 52.
        val horizontalPaddingInt = with(LocalDensity.current) {
            horizontalPadding.toPx().toInt()
        }
        DialogVisibility(
            visible = visible,
            onShow = showHandler,
            onProceed = dismissHandler,
            dialogBody = footerContent,
            content = { dismissAction ->
                PopupDialogContent(
                    properties,
                    horizontalPaddingInt,
                    headerContent,
                    contentHeightDp.value,
                    horizontalPadding.value,
                    verticalPadding.value,
                    content,
                    contentHeight
                )(dismissAction)
            }
        )
    }
}

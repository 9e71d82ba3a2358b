/*
 * Shows contentLambda inside UiTheme so the back button can be previewed.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.Composable
import com.brinetia.ui.style.UiTheme

/**
 * Preview for back button
 */
private class BackButtonPreview: @Composable ()->Unit {
    @Composable
    override fun invoke() {
        UiTheme(
            content = contentLambda
        )
    }
}

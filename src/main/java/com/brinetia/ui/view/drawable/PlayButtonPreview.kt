/*
 * Renders PlayButtonLambdas.icon as the child content of UiTheme.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.runtime.Composable
import com.brinetia.ui.style.UiTheme

@Composable
fun PlayButtonPreview() {
    UiTheme(
        childContent = PlayButtonLambdas.icon
    )
}

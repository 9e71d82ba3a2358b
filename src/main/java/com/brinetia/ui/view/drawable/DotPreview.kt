/*
 * Renders DotLambdas.content as the child content of UiTheme.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.runtime.Composable
import com.brinetia.ui.style.UiTheme

@Composable
fun DotPreview() {
    UiTheme(
        childContent = DotLambdas.content
    )
}

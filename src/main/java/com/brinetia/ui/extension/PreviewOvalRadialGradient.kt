/*
 * Shows a 205 by 36 dp box in the IDE preview, drawn with gradientDrawer and the oval factory, so
 * the gradient can be checked at that size.
 */
package com.brinetia.ui.extension

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Private and used only by the preview tooling, so no app code can call it.
 */
@Preview
@Composable
private fun PreviewOvalRadialGradient() {
    Box(
        modifier = Modifier
            .size(
                width = 205.dp,
                height = 36.dp
            )
            .gradientDrawer(gradientFactory = OvalRadialGradientFactory)
    )
}

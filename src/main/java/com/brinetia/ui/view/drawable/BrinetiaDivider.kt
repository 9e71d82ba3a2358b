/*
 * Draws a Material divider whose color comes from getAccentColor on the current theme colors,
 * passing the caller's modifier through unchanged.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brinetia.hex.getAccentColor

@Composable
fun BrinetiaDivider(
    modifier: Modifier = Modifier
) {
    Divider(
        color = MaterialTheme.colors.getAccentColor(),
        modifier = modifier
    )
}

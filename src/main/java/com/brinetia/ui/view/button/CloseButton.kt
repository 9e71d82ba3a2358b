/*
 * Draws a round close button: CloseButton hands clicks to IconButton, paints a circle of
 * backgroundColor behind it and fixes its size, then CloseButtonContent draws the X icon tinted
 * with contentColor. The caller's modifier comes first in the chain, then the circular background,
 * then the fixed size.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brinetia.hex.ListDefaults

/**
 * iconSize is derived from size unless the caller passes one, so a 24.dp button gets a 22.dp icon.
 */
@Composable
fun CloseButton(
    size: Dp,
    modifier: Modifier = Modifier,
    iconSize: Dp = size - 2.dp,
    backgroundColor: Color = ListDefaults.backgroundColor,
    contentColor: Color = MaterialTheme.colors.onBackground,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .size(size)
    ) {
        CloseButtonContent(
            size = size,
            iconSize = iconSize,
            contentColor = contentColor
        )
    }
}

/**
 * The X, iconSize wide, centred in the size-wide button.
 */
@Composable
internal fun CloseButtonContent(size: Dp, iconSize: Dp, contentColor: Color) {
    // With contentDescription null, accessibility services get no label from this icon.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = contentColor
    )
}

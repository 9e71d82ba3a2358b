/*
 * Draws an 80 by 72 dp outlined button whose background colour and icon tint are read from State
 * objects, so the button recomposes when those states change. The icon itself is drawn by
 * GenderIconContent inside the button's row content.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brinetia.common.model.models.user.GenderIcon

internal class GenderButtonContent(
    val modifier: Modifier,
    val onClick: (Boolean) -> Unit,
    val selected: Boolean,
    val backgroundColor: State<Color>,
    val icon: GenderIcon,
    val iconColor: State<Color>
) {
    @Composable
    operator fun invoke() {
        // A click passes the stored selected flag to onClick as it is, not inverted, and the
        // transparent zero-width border and zero padding leave the icon as the only visible
        // content.
        OutlinedButton(
            onClick = { onClick(selected) },
            modifier = modifier.size(80.dp, 72.dp),
            elevation = ButtonDefaults.elevation(
                pressedElevation = 4.dp
            ),
            border = BorderStroke(0.dp, Color.Transparent),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = backgroundColor.value
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            with(GenderIconContent(icon, iconColor)) { invoke() }
        }
    }
}

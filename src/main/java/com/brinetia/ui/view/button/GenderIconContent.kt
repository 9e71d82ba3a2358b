/*
 * Draws a 36 dp icon for a GenderIcon, loading its image and content description from the resource
 * ids it carries and tinting it with the colour held in the given State.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.brinetia.common.model.models.user.GenderIcon

internal class GenderIconContent(val icon: GenderIcon, val color: State<Color>) {
    /**
     * As a RowScope extension, it can only be called inside row content, which is why
     * GenderButtonContent calls it through with().
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            painter = painterResource(icon.drawableId),
            contentDescription = stringResource(icon.stringId),
            modifier = Modifier.size(36.dp),
            tint = color.value
        )
    }
}

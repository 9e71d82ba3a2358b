/*
 * Draws a back-arrow icon as a tappable image that calls onBackPressed when clicked, tinted with
 * the theme's onBackground colour.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brinetia.hex.R

/**
 * Back button to navigate to a previous screen
 *
 * @param onBackPressed action to perform when it's clicked
 */
@Composable
fun BackButton(modifier: Modifier = Modifier, onBackPressed: () -> Unit){
        // clickable comes before padding, so the touch area covers the 20dp icon plus 16dp on
        // every side (16 + 20 + 16 = 52dp square); the unbounded ripple can spread past that area.
        Image(painter = painterResource(R.drawable.ui_icon_back_arrow),
            contentDescription = null,
            modifier = modifier
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = rememberRipple(bounded = false)
                    ) { onBackPressed() }
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .size(20.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground, BlendMode.SrcIn))
}

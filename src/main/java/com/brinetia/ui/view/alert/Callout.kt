/*
 * Draws a full-width rounded banner. It shows a 25 dp icon, a 16 dp gap, then start-aligned body
 * text, all centred vertically in one row.
 */
package com.brinetia.ui.view.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brinetia.hex.ConfigHolder
import com.brinetia.ui.view.text.BodyText

@Composable
fun Callout(
    description: AnnotatedString,
    icon: Painter,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. Clipping before background rounds the fill to 8 dp corners, and
    // padding after background keeps the 24 by 16 dp inset inside the coloured area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.let { ConfigHolder.config.theme.palette().background })
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(25.dp)
                .align(Alignment.CenterVertically)
        )

        Spacer(Modifier.width(16.dp))

        BodyText(
            annotatedString = description,
            alignment = TextAlign.Start
        )
    }
}

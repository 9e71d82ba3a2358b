/*
 * Renders an integer as text centered in a circle that has a fill and a 1 dp outline. Normally the
 * fill and outline share the color argument. When highlighted is true, the fill, outline and text
 * colors all switch to the ListDefaults highlight values.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.brinetia.hex.ListDefaults

@Composable
fun CircledNumber(
    number: Int,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    style: TextStyle = MaterialTheme.typography.h5,
    highlighted: Boolean = false
) {
    // Background comes before border in the chain, so the outline is drawn over the fill; when not
    // highlighted, both use color and the outline blends into the fill.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(
                color = if (highlighted) ListDefaults.highlightBackground else color,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = if (highlighted) ListDefaults.highlightBorder else color,
                shape = CircleShape
            )
    ) {
        // number.toString() keeps the sign, so -3 shows as "-3"; unless highlighted, the text is
        // onPrimary regardless of the color argument, and CircledNumberLayer.block sets up the
        // layer.
        Text(
            text = number.toString(),
            style = style,
            color = if (highlighted) ListDefaults.highlightText else MaterialTheme.colors.onPrimary,
            modifier = Modifier.graphicsLayer(
                block = CircledNumberLayer::block
            )
        )
    }
}

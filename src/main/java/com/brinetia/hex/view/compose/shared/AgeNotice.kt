/*
 * Shows a left-aligned, vertically centred row that pairs an info icon with the age-notice text.
 * Both are tinted with the configured theme's secondary text colour.
 */
package com.brinetia.hex.view.compose.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brinetia.hex.ConfigHolder
import com.brinetia.hex.R
import com.brinetia.hex.StringResources
import com.brinetia.ui.view.text.SmallEmphasisText

/**
 * Info icon plus a one-line age notice; fontSizeMatch picks the short string variant instead of the
 * full one.
 */
@Composable
fun AgeNotice(modifier: Modifier = Modifier, fontSizeMatch: Boolean = false) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour is read once from the global config and shared by the icon and the text, so
        // both follow the theme together.
        val color = ConfigHolder.config.theme.palette().secondaryText
        // A null content description marks the icon as decorative. The 2dp end padding comes after
        // the 20dp size, so the glyph draws in 18dp and the gap to the text needs no spacer.
        Icon(
            Icons.Outlined.Info, null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = 2.dp),
            tint = color
        )
        // maxLines of 1 keeps the row to a single line, so a long string is not wrapped.
        SmallEmphasisText(
            text = StringResources.annotatedStringResource(
                if (fontSizeMatch) R.string.hex_over_18_short else R.string.hex_over_18
            ),
            color = color,
            maxLines = 1,
        )
    }
}

/*
 * Renders the inside of a row-scoped positive button: an optional tinted download icon, then a
 * label whose text and style depend on `expanded`. Because `showIcon.value` is read during
 * composition, the icon appears or disappears on recomposition whenever that state changes.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.brinetia.hex.R
import com.brinetia.hex.StringResources
import com.brinetia.ui.view.text.BodyEmphasisText
import com.brinetia.ui.view.text.ButtonText

@Composable
fun RowScope.MilestoneBottomSheetPositiveButtonContent(
    expanded: Boolean,
    showIcon: MutableState<Boolean>
) {
    // When `showIcon` is false, no icon is composed at all. When it is shown, its width is 30dp if
    // expanded and 24dp if collapsed.
    if(showIcon.value){
        Image(
            painter = painterResource(R.drawable.hex_icon_download),
            contentDescription = null,
            modifier = Modifier.width(if (expanded) 30.dp else 24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary)
        )
    }

    if (expanded) {
        ButtonText(StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_positive))
    } else {

        // When collapsed, the label is clamped to one ellipsized line. Its layout listener is
        // remembered per `showIcon` instance, so recompositions reuse it, and it receives the same
        // state that gates the icon.
        BodyEmphasisText(
            StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_collapsed_positive),
            color = MaterialTheme.colors.onPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = remember(showIcon) { OverflowResetListener(showIcon) }
        )
    }
}

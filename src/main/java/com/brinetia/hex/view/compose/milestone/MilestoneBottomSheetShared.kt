/*
 * Shared Compose pieces for the milestone bottom sheet: a header with a theme-dependent logo, a
 * divider bar, a one-line title and an age notice above caller-supplied content; a row showing a
 * unit balance; and the two action buttons. MilestoneBottomSheetButtons chooses a stacked column
 * or a side-by-side row and builds the positive and negative buttons inside it. The positive
 * button passes its view model, context and install link to InstallClickAction on click, and its
 * loading look follows the view model's isLoading value.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brinetia.hex.getAccentColor
import com.brinetia.hex.R
import com.brinetia.hex.StringResources
import com.brinetia.hex.view.compose.shared.AgeNotice
import com.brinetia.hex.viewModel.InstallLinkViewModel
import com.brinetia.ui.view.button.GhostNegativeButton
import com.brinetia.ui.view.button.PressableButton
import com.brinetia.ui.view.text.AutoscaleText

@Composable
fun MilestoneBottomSheetHeader(content: @Composable () -> Unit) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The logo has a fixed width of 92dp, and ContentScale.FillWidth scales it to that
            // width, so its height follows the image's aspect ratio.
            Image(
                painter = painterResource(
                    id = if(MaterialTheme.colors.isLight) {
                        R.drawable.hex_logo_brinetia_title
                    } else {
                        R.drawable.hex_logo_brinetia_title_dark
                    }
                ),
                contentDescription = stringResource(id = R.string.hex_brinetia),
                modifier = Modifier
                    .width(92.dp),
                contentScale = ContentScale.FillWidth
            )

            // Padding comes before size and background, so the 8dp gaps on each side stay
            // unpainted and only the 1dp by 20dp bar takes the accent colour.
            Divider(modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(width = 1.dp, height = 20.dp)
                .background(MaterialTheme.colors.getAccentColor())
            )

            // weight(1f, fill = false) lets the title use at most the space left after the logo,
            // divider and age notice without stretching, so the age notice keeps its place at the
            // row's end.
            AutoscaleText(
                text = StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_header_title),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.weight(1f, fill = false),
                color = MaterialTheme.colors.onBackground,
                maxLines = 1
            )
            AgeNotice(Modifier.padding(start = 8.dp), fontSizeMatch = true)
        }
        // The caller's content goes below the header row and is centred horizontally by the
        // column.
        content()
    }
}

/**
 * The icon's width comes from iconSize and its height follows its aspect ratio. The default
 * Color.Unspecified leaves the text colour to textStyle.
 */
@Composable
fun MilestoneBottomSheetUnitBalance(
    balance: Int,
    iconSize: Dp,
    textStyle: TextStyle,
    color: Color = Color.Unspecified
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.hex_icon_brinetia_unit),
            contentDescription = stringResource(id = R.string.hex_brinetia_units),
            modifier = Modifier.width(iconSize),
            contentScale = ContentScale.FillWidth
        )
        // The balance is turned into a string with toString and then passed through
        // StringResources.format.
        AutoscaleText(
            text = StringResources.format(balance.toString()),
            style = textStyle,
            modifier = Modifier.padding(bottom = 2.dp),
            color = color,
            maxLines = 1
        )
    }
}

@Composable
fun MilestoneBottomSheetButtons(
    stacked: Boolean,
    installLink: String,
    dismiss: () -> Unit
) {
    // One modifier is built and reused by whichever container is chosen: 24dp side, 4dp top and
    // 8dp bottom padding when stacked, or 12dp on every side otherwise.
    val modifier = Modifier
        .fillMaxWidth()
        .then(
            if (stacked) Modifier.padding(
                start = 24.dp,
                top = 4.dp,
                end = 24.dp,
                bottom = 8.dp
            )
            else Modifier.padding(12.dp)
        )
    // When stacked, the expanded install button sits above the dismiss button at full width.
    // Otherwise the two share one row, with dismiss on the left.
    if(stacked) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
        ) {
            // expanded = true makes this button 56dp tall with a 6dp bottom offset, compared with
            // 40dp and 4dp in the row layout.
            MilestoneBottomSheetPositiveButton(expanded = true, installLink = installLink)
            Spacer(modifier = Modifier.height(4.dp))
            MilestoneBottomSheetNegativeButton(onClick = dismiss)
        }
    } else {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = modifier
        ) {
            // Both buttons take weight 0.5f, so they split the width left after the 12dp spacer
            // equally.
            MilestoneBottomSheetNegativeButton(
                modifier = Modifier.weight(0.5f),
                onClick = dismiss
            )
            Spacer(modifier = Modifier.width(12.dp))
            MilestoneBottomSheetPositiveButton(
                expanded = false,
                installLink = installLink,
                modifier = Modifier.weight(0.5f)
            )
        }
    }
}

@Composable
fun MilestoneBottomSheetPositiveButton(
    expanded: Boolean,
    installLink: String,
    modifier: Modifier = Modifier,
    viewModel: InstallLinkViewModel = viewModel()
) {
    val context = LocalContext.current
    // This function only creates the flag, starting at true, and hands it to the content
    // composable.
    val showIcon = remember { mutableStateOf(true) }

    // isLoading.value is read during composition and passed to the button as its loading flag.
    PressableButton(
        onClick = { InstallClickAction(viewModel, context, installLink) },
        modifier = modifier.height(if (expanded) 56.dp else 40.dp),
        radius = 15,
        bottomOffset = if (expanded) 6.dp else 4.dp,
        loading = viewModel.isLoading.value,
        padding = PaddingValues(
            horizontal = 4.dp,
        ),
        content = {
            MilestoneBottomSheetPositiveButtonContent(expanded, showIcon)
        }
    )
}

@Composable
fun MilestoneBottomSheetNegativeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The label comes from an annotated string resource and uses subtitle1 at a fixed 13sp.
    GhostNegativeButton(
        text = StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_negative),
        modifier = modifier,
        textStyle = MaterialTheme.typography.subtitle1.copy(fontSize = 13.sp),
        onClick = onClick
    )
}

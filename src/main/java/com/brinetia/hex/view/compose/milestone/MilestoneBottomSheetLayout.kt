/*
 * Builds the Compose bottom sheet for a user's milestone: a header with the unit balance and app
 * name, numbered redeem steps, an animated image and the action buttons.
 * MilestoneBottomSheetLayout reads the screen orientation and chooses between a compact landscape
 * header and the full portrait stack; the buttons appear in both. The redeem steps come from the
 * "redeem_steps" parameter of a "milestone_bottomsheet" feature, looked up first in the
 * FeatureConfig.features set and then in FeatureConfig.signUpFeatures. Each set is loaded on first
 * use and stored back on FeatureConfig, so later compositions reuse it.
 */
package com.brinetia.hex.view.compose.milestone

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.brinetia.common.model.models.feature.Feature
import com.brinetia.hex.ColorPalette
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.R
import com.brinetia.hex.StringResources
import com.brinetia.hex.model.models.User
import com.brinetia.ui.image.CoilImageLoader
import com.brinetia.ui.view.drawable.CircledNumber
import com.brinetia.ui.view.text.BodyText

/**
 * Orientation is read from LocalConfiguration, so a rotation recomposes this sheet and swaps
 * layouts. Landscape drops the divider, the steps and the animation, and shows only the header
 * built by MilestoneBottomSheetLandscapeContent.
 */
@Composable
fun MilestoneBottomSheetLayout(
    user: User,
    onDismiss: () -> Unit,
) {
    // The context is captured here because the dismiss lambda runs on click, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    val isLandscape = LocalConfiguration.current.orientation ==
        Configuration.ORIENTATION_LANDSCAPE

    Column(
        modifier = Modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isLandscape) {
            MilestoneBottomSheetLandscapeLayout(user.units)
        } else {
            MilestoneBottomSheetHeader(
                content = { MilestoneBottomSheetHeaderContent(user.units) }
            )
            Divider(Modifier.fillMaxWidth())
            MilestoneBottomSheetRedeemStepsLayout()
            Spacer(Modifier.height(16.dp))
            MilestoneBottomSheetAnimation()
            Spacer(Modifier.height(28.dp))
        }
        // The buttons show in both orientations, but stacked at full width only in portrait.
        MilestoneBottomSheetButtons(
            stacked = !isLandscape,
            installLink = user.installLink,
            dismiss = {
                LaterClickAction(onDismiss, context)
            }
        )
    }
}

@Composable
fun MilestoneBottomSheetRedeemSteps() {
    val context = LocalContext.current

    // The feature set is loaded from "feature_key_v2" only when FeatureConfig.features is null. It
    // is then written back, so every later composition skips the load.
    val features = FeatureConfig.features
        ?: FeatureConfig.loadFeatures(context, "feature_key_v2")
    FeatureConfig.features = features

    // Falls back to the sign-up feature set, then to a disabled feature
    val milestoneBottomSheetFeature = features.getFeature("milestone_bottomsheet")
        ?: run {
            // This block runs only when the primary set has no "milestone_bottomsheet" feature.
            // The sign-up set is cached the same way, and if it also lacks the feature, a disabled
            // Feature with that name is used.
            val fallbackFeatures = FeatureConfig.signUpFeatures
                ?: FeatureConfig.loadFeatures(context, "sign_up_features")
            FeatureConfig.signUpFeatures = fallbackFeatures
            fallbackFeatures.getFeature("milestone_bottomsheet")
        } ?: Feature("milestone_bottomsheet", false)

    val configuredSteps = milestoneBottomSheetFeature
        .getStringSetFromListParam("redeem_steps").toList()
    // When no steps are configured, three default steps are shown. For example, an empty
    // "redeem_steps" value renders rows numbered 1, 2 and 3 from the default_step1 to
    // default_step3 strings.
    val redeemSteps = if (configuredSteps.isEmpty()) {
        listOf(
            StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_default_step1),
            StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_default_step2),
            StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_default_step3)
        )
    } else {
        // Each configured value is turned into a string resource id through
        // StringResources.stringResIdOf before its text is loaded, so steps follow the order of
        // the converted list.
        configuredSteps.map {
            StringResources.annotatedStringResource(StringResources.stringResIdOf(it))
        }
    }
    // Rows are emitted straight into the calling Column, so their 8dp gaps come from
    // MilestoneBottomSheetRedeemStepsColumn. Index 0 is drawn as the circled number 1.
    redeemSteps.mapIndexed { index, step ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircledNumber(
                number = index + 1,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(18.dp),
                style = MaterialTheme.typography.subtitle2
            )
            BodyText(
                text = step,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun MilestoneBottomSheetRedeemStepsLayout() {
    // The full-width Box centers the steps column as a block. Inside it, the step rows stay
    // start-aligned.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        MilestoneBottomSheetRedeemStepsColumn(
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            horizontal = Alignment.CenterHorizontally
        )
    }
}

@Composable
fun MilestoneBottomSheetLandscapeLayout(units: Int) {
    // Landscape reuses the same header frame as portrait and swaps only its inner content.
    MilestoneBottomSheetHeader(
        content = {
            MilestoneBottomSheetLandscapeContent(units)
        }
    )
}

@Composable
fun MilestoneBottomSheetHeaderContent(
    units: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The box has a fixed 247 by 116 dp size. The header image is cropped to fill it, and the
    // balance and title column is drawn on top, centered.
    Box(
        modifier = modifier.size(width = 247.dp, height = 116.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.hex_asset_bottomsheet_milestone_header),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MilestoneBottomSheetUnitBalance(
                units, iconSize = 52.dp, textStyle = MaterialTheme.typography.h1.copy(
                    fontSize = 52.sp
                ), color = ColorPalette.textColor
            )
            // The banner title is formatted with the app's own label, read through
            // applicationInfo.labelRes. It is limited to one line and ellipsized when too long.
            BodyText(
                text = StringResources.annotatedStringResource(
                    R.string.hex_milestone_bottom_sheet_banner_title,
                    context.getString(
                        context.applicationInfo.labelRes
                    )
                ), align = TextAlign.Center, maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = ColorPalette.textColor
            )
        }
    }
}

@Composable
fun MilestoneBottomSheetRedeemStepsColumn(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.Start
) {
    // Children are start-aligned, and only the header Text gets the horizontal alignment through
    // its align modifier. This lets portrait center the header while the numbered steps stay
    // left-aligned.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = StringResources.annotatedStringResource(R.string.hex_milestone_bottom_sheet_step_header),
            modifier = Modifier
                .align(alignment = horizontal)
                .padding(bottom = 4.dp),
            style = MaterialTheme.typography.subtitle2.copy(
                fontSize = 13.sp
            )
        )
        MilestoneBottomSheetRedeemSteps()
    }
}

@Composable
fun MilestoneBottomSheetAnimation() {
    val context = LocalContext.current
    // The GIF drawable is loaded through Coil using the loader built by CoilImageLoader rather
    // than Coil's default one. It is shown at a fixed 66dp height, and FillHeight scales it to
    // that height while keeping its aspect ratio.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context = LocalContext.current)
            .data(R.drawable.hex_gif_bottomsheet_animation)
            .build(),
        imageLoader = CoilImageLoader(context)
            .createImageLoader()
    )
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.height(66.dp),
        contentScale = ContentScale.FillHeight
    )
}

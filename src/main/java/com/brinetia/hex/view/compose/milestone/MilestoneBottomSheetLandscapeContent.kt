/*
 * Lays out the landscape sheet body as a full-width row, with the unit header beside the redeem
 * steps and vertical spacers above and below.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun MilestoneBottomSheetLandscapeContent(units: Int) {
    // The spacers are siblings of the Row, so whether they stack vertically depends on the
    // caller's parent layout.
    Spacer(Modifier.height(8.dp))
    // SpaceEvenly gives equal free space before, between and after all three children, inside 24dp
    // side padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MilestoneBottomSheetHeaderContent(units)
        // This fixed gap is added on top of the gaps from SpaceEvenly.
        Spacer(Modifier.width(24.dp))
        MilestoneBottomSheetRedeemStepsColumn()
    }
    Spacer(Modifier.height(12.dp))
}

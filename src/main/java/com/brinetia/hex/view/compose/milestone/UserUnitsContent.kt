package com.brinetia.hex.view.compose.milestone

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brinetia.hex.model.models.User

@Composable
private fun UserUnitsContent(user: User) {
    // The header count comes from user.units, with 8dp padding above and 24dp below.
    MilestoneBottomSheetHeaderContent(
        units = user.units,
        modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)
    )
}

package com.brinetia.hex.view.compose.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.brinetia.hex.R
import com.brinetia.hex.UserState
import com.brinetia.hex.StringResources
import com.brinetia.hex.view.compose.BottomSheetAcceptClick
import com.brinetia.hex.view.compose.bottomSheetShowEffect
import com.brinetia.hex.view.compose.shared.AgeNotice
import com.brinetia.hex.view.compose.shared.PrivacyPolicy
import com.brinetia.ui.view.bottomsheet.BrinetiaBottomSheet
import com.brinetia.ui.view.button.PressableButton

/**
 * The terms sheet: age notice, privacy-policy link and the accept button. It opens on first
 * composition while termsAccepted is false; accepting runs onAccepted once accepted_terms is stored.
 */
@Composable
fun BottomSheetContainer(sheetState: ModalBottomSheetState, userState: UserState, onAccepted: () -> Unit) {
    // Read here because LocalContext can only be read in composition, not inside the effects or
    // the click handler.
    val context = LocalContext.current
    // The scope lives while this composable stays in composition, and its jobs are cancelled when
    // it leaves.
    val scope = rememberCoroutineScope()
    // The handler is rebuilt when sheetState, userState or onAccepted changes; context and scope
    // aren't keys.
    val onAccept = remember(sheetState, userState, onAccepted) {
        BottomSheetAcceptClick(context, scope, sheetState, userState, onAccepted)
    }

    //send analytic after displaying sheet
    LaunchedEffect(sheetState.isVisible) {
        // Launched before the show effect, so its first run sees the sheet still hidden and only
        // the run for the new visibility tracks the showing.
        LaunchBottomSheetShowAnalyticsEffect(sheetState, context)
    }
    // The Unit key runs this once per entry into composition, so recomposition never reopens the
    // sheet.
    LaunchedEffect(Unit) {
        bottomSheetShowEffect(userState, sheetState)
    }

    // align is available because the sheet content is laid out in a column scope.
    BrinetiaBottomSheet(sheetState) {
        AgeNotice(
            Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .align(Alignment.CenterHorizontally)
        )
        PrivacyPolicy(
            Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The lambda calls the remembered handler, so recompositions don't create new accept
        // logic.
        PressableButton(
            onClick = { onAccept() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .height(56.dp),
            text = StringResources.annotatedStringResource(R.string.hex_launch_bottom_sheet_accept)
        )
    }
}

/*
 * Builds the main screen: a full-size box that measures itself, a terms sheet, a progress meter
 * composed only once terms are accepted, and a milestone sheet. One remembered UserState is shared
 * by the children. It is given a callback that launches milestoneState.show() on the composition's
 * coroutine scope. The box's measured size is kept as Dp state and passed to the progress meter,
 * which sees null until the first layout pass.
 */
package com.brinetia.hex.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.brinetia.hex.UserState
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.compose.milestone.MilestoneBottomSheet
import com.brinetia.hex.view.compose.onboarding.BottomSheetContainer
import com.brinetia.hex.view.compose.progress.ProgressMeterLayout
import com.brinetia.ui.view.bottomsheet.rememberBottomSheetState
import kotlinx.coroutines.launch

@Composable
fun HexLayout(
    user: User,
    stickerInitialPosition: Pair<Float, Float>,
    stickerImageUrl: String?,
    stickerSize: Dp,
    stickerDraggable: Boolean,
    onTermsComplete: () -> Unit
) {
    // ============================ SETUP ============================
    val density = LocalDensity.current
    val context = LocalContext.current
    // show() on a ModalBottomSheetState suspends, so the callbacks below launch it in this scope;
    // work launched here is cancelled when HexLayout leaves the composition.
    val scope = rememberCoroutineScope()

    //layout
    var boxWidth by remember { mutableStateOf<Dp?>(null) }
    // Both stay null until onGloballyPositioned first fires after layout.
    var boxHeight by remember { mutableStateOf<Dp?>(null) }

    //bottom sheet hooks
    val milestoneState = rememberBottomSheetState()
    //user state hook
    val userState = remember {
        // Remembered without keys, so this UserState is built once from the first user, and later
        // users reach it only through the effect below; milestoneState must already exist here
        // because the lambda captures it.
        UserState(context, user) { scope.launch { milestoneState.show() } }
    }
    val termsState = rememberBottomSheetState()

    //keep the user state in sync with the latest user
    LaunchedEffect(user) {
        // Runs on first composition and again whenever a user not equal to the previous one is
        // passed.
        updateUserEffect(userState, user)
    }

    // ============================ BOX ============================
    Box(modifier = Modifier
        .fillMaxSize()
        .onGloballyPositioned { coordinates ->
            boxWidth = with(density) { coordinates.size.width.toDp() }
            // Pixels become Dp through the current density, e.g. 1080 px at density 2.625 gives
            // about 411 Dp; writing these states triggers a recomposition with the new size.
            boxHeight = with(density) { coordinates.size.height.toDp() }
        },
        contentAlignment = Alignment.TopStart
    ) {
        // ============================ TERMS ============================
        // Opens itself on first composition while termsAccepted is false. Completion is
        // forwarded only after accepting has hidden the sheet and stored accepted_terms.
        BottomSheetContainer(termsState, userState, onTermsComplete)

        // ============================ PROGRESS METER ============================
        if (userState.termsAccepted.value) ProgressMeterLayout(
            userState = userState,
            boxWidth = boxWidth,
            boxHeight = boxHeight,
            position = stickerInitialPosition,
            imageUrl = stickerImageUrl,
            size = stickerSize,
            draggable = stickerDraggable,
            onTap = remember { ProgressMeterClick(context, scope, milestoneState) }
        )

        // ============================ MILESTONE BOTTOM SHEET ============================
        MilestoneBottomSheet(milestoneState, userState.user.value)

    }
}

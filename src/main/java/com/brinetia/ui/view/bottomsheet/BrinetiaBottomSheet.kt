package com.brinetia.ui.view.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import com.brinetia.hex.ColorPalette
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The state of a BrinetiaBottomSheet: hidden at first, fully expanded when shown. onHidden runs each time the
 * sheet goes from shown to hidden, by hide() or by the user's swipe or tap outside.
 */
@Composable
fun rememberBottomSheetState(onHidden: () -> Unit = {}): ModalBottomSheetState {
    // skipHalfExpanded makes show go straight to Expanded, never to HalfExpanded.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Lets the running collector always call the latest onHidden without the effect restarting.
    val currentOnHidden by rememberUpdatedState(onHidden)
    // Keyed on the remembered state, so the collector starts once and lives as long as that state.
    LaunchedEffect(state) {
        // The first value is the initial Hidden, which is no hide.
        snapshotFlow { state.currentValue }
            .drop(1)
            .filter { it == ModalBottomSheetValue.Hidden }
            .collect { currentOnHidden() }
    }
    return state
}

/**
 * A modal sheet over a scrim, shown and hidden through state. Its content gets onDismiss, which hides it.
 */
@Composable
fun BrinetiaBottomSheet(
    state: ModalBottomSheetState,
    content: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Remembered per state, so content gets the same lambda on each recomposition. The launched
    // hide is cancelled if this leaves composition, because the scope is.
    val onDismiss: () -> Unit = remember(state) { { scope.launch { state.hide() } } }
    // The layout's own content is empty; only the sheet and its scrim come from here.
    ModalBottomSheetLayout(
        sheetContent = { content(onDismiss) },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = MaterialTheme.colors.background,
        scrimColor = ColorPalette.scrim,
        content = {}
    )
}

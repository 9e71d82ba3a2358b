package com.brinetia.hex.view.compose

import androidx.compose.material.ModalBottomSheetState
import com.brinetia.hex.UserState

internal suspend fun bottomSheetShowEffect(store: UserState, sheetState: ModalBottomSheetState) {
    // Shows the sheet only while termsAccepted is false, meaning terms are not yet accepted.
    if(!store.termsAccepted.value) sheetState.show()
}

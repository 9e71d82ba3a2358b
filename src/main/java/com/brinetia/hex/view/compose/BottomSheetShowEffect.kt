package com.brinetia.hex.view.compose

import androidx.compose.material.ModalBottomSheetState
import com.brinetia.hex.UserState

internal suspend fun bottomSheetShowEffect(store: UserState, sheetState: ModalBottomSheetState) {
    // Shows the sheet only while repository is false, meaning terms are not yet accepted.
    if(!store.repository.value) sheetState.show()
}

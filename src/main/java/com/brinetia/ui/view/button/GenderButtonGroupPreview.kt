/*
 * Previews the gender button group inside UiTheme.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.brinetia.common.model.models.user.Gender
import com.brinetia.ui.style.UiTheme

/**
 * Preview for [GenderButtonGroup]
 */
private class GenderButtonGroupPreview: @Composable ()->Unit {
    @Composable
    override fun invoke() {

        // Only the setter is kept; the remembered value starts at UNDEFINED and is discarded, so
        // this preview never reads the chosen gender.
        val (_, onGenderChange) = remember { mutableStateOf(Gender.UNDEFINED) }
        UiTheme(
            content = ComposableWrapper(onGenderChange)
        )
    }
}

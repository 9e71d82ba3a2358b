/*
 * Holds the arguments for one GenderButton call and, when invoked during composition, passes them
 * on unchanged and in the same order, so the call can be built first and composed later.
 */
package com.brinetia.ui.view.button

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.brinetia.common.model.models.user.GenderIcon

private class GenderButtonWrapper(
    val icon: GenderIcon,
    val selected: Boolean,
    val onClick: (Boolean) -> Unit,
    val modifier: Modifier,
    val textStyle: TextStyle,
    val colors: ButtonColors
) {
    @Composable
    operator fun invoke() {
        GenderButton(
            icon,
            selected,
            onClick,
            modifier,
            textStyle,
            colors
        )
    }
}

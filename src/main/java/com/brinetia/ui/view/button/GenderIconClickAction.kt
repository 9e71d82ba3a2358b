package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState
import com.brinetia.common.model.models.user.Gender
import com.brinetia.common.model.models.user.GenderIcon

/**
 * Action to perform when selecting/unselecting a gender button
 *
 * The boolean passed to the function is ignored: the icon is always marked
 * as selected and its gender is reported back.
 */
class GenderIconClickAction(
    private val icon: GenderIcon,
    private val onSelected: (gender: Gender?) -> Unit,
    private val selectedId: MutableState<Int?> //tracks currently selected icon id
): (Boolean) -> Unit
{
    // The flag is never read, so clicking the already selected icon selects it again and reports
    // its gender again.
    override fun invoke(selected: Boolean) {
        selectedId.value = icon.id //setting id of selected icon
        onSelected(icon.gender) //sending selected option back
    }
}

package com.brinetia.ui.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.brinetia.common.model.models.user.Gender
import com.brinetia.common.model.models.user.GenderIcon
import com.brinetia.hex.UiRippleTheme

/**
 * A group of [GenderButton]s used to select a gender identification.
 * Buttons are laid out horizontally.
 *
 * @param onGenderChanged the callback to invoke when the gender is changed.
 */
@Composable
fun GenderButtonGroup(
    onGenderChanged: (Gender?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Id of the selected gender, or null so no button starts selected. It is remembered across
    // recompositions and handed to every click action, so all buttons share one selection.
    val selectedId: MutableState<Int?> = remember { mutableStateOf(null) }
    // Left-to-right order of the buttons.
    val buttonIcons = listOf(
        GenderIcon.male,
        GenderIcon.female,
        GenderIcon.other
    )

    // The fixed 265dp width with SpaceBetween puts the first and last buttons at the edges and
    // splits the leftover space evenly between them.
    Row(
        modifier = modifier.width(265.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        for (gender in buttonIcons) {
            // A button is drawn selected only when its id equals the stored id. While the state is
            // null, none is.
            val isSelected = selectedId.value == gender.id
            // Each click action gets the shared selectedId and onGenderChanged.
            GenderButton(
                icon = gender,
                selected = isSelected,
                onSelected = GenderIconClickAction(
                    icon = gender,
                    onSelected = onGenderChanged,
                    selectedId = selectedId,
                )
            )
        }
    }
}

/**
 * @param icon the [GenderIcon] to display.
 * @param selected whether the button is selected.
 * @param onSelected the callback to invoke when the button is clicked.
 * @param modifier the modifier to apply to the button.
 * @param style the text style of the button. Default is `MaterialTheme.typography.button`
 * @param colors the colors of the button. Default is `ButtonDefaults.buttonColors(...)`
 */
@Composable
fun GenderButton(
    icon: GenderIcon,
    selected: Boolean,
    onSelected: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.button,
    colors: ButtonColors = ButtonDefaults.buttonColors()
) {
    // The enabled argument of ButtonColors carries selection here: a selected button takes the
    // enabled colours, an unselected one the disabled colours.
    val contentColor = colors.contentColor(selected)
    val backgroundColor = colors.backgroundColor(selected)
    val rippleColor = colors.backgroundColor(!selected)
    // The label sits below the button, so when selected it takes the button's fill color, and
    // otherwise the normal content color.
    val textColor = if (selected) backgroundColor.value else contentColor.value

    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // the ripple uses the background color of the opposite selection state
        CompositionLocalProvider(
            LocalRippleTheme provides UiRippleTheme(rippleColor.value)
        ) {
            // The caller's modifier applies to the button content only. The surrounding column
            // always wraps its content.
            GenderButtonContent(modifier, onSelected, selected, backgroundColor, icon, contentColor).invoke()
        }
        // Keeps an 8dp gap between the button and its label.
        Spacer(modifier = Modifier.height(8.dp))
        // style is provided only around the label, not around the button content.
        ProvideTextStyle(style) { GenderButtonLabel(icon, textColor) }
    }
}

/*
 * Builds the parts of a PressableButton: a tappable surface layer, the styled content row of its
 * top layer, the default text label and the click handler that runs a suspend action.
 * ButtonSurface keeps the enabled and clickable flags and the latest onClick in state objects that
 * its long-lived tap detector reads, so recompositions reach the detector without restarting it.
 * StyledText and PressableButtonLabel take their colours from the button's ButtonColors or a given
 * colour state. PressableClickHandler launches its action in the caller's scope, so a click
 * returns at once.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.brinetia.hex.PressableButtonStyle
import com.brinetia.ui.view.text.ButtonText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One layer of a PressableButton: a surface in buttonColors that reports presses to onValueChange and taps to
 * onClick while it is enabled and clickable, with content in a centred row.
 */
@Composable
fun ButtonSurface(
    modifier: Modifier,
    shape: Shape,
    buttonColors: ButtonColors,
    enabled: Boolean,
    clickable: Boolean,
    onValueChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    padding: PaddingValues = PaddingValues(0.dp),
    content: @Composable RowScope.() -> Unit = {}
) {
    // Remembered once, so later enabled and clickable values reach it only through the SideEffect
    // below.
    val pressState = remember { mutableStateOf(ButtonState(enabled, clickable)) }
    // Runs after every applied composition and hands the current flags to the state that the tap
    // detector reads.
    SideEffect { PressStateUpdater(enabled, clickable, pressState) }
    // The tap handler outlives recompositions, so it reads onClick through this state to call the
    // latest lambda.
    val onClickState = rememberUpdatedState(onClick)
    Surface(
        modifier = modifier.pointerInput(Unit) {
            // Keyed on Unit, this detector starts once and is never restarted by new parameters;
            // the press and tap handlers share pressState.
            detectTapGestures(
                onPress = { PressGestureHandler(onValueChange, pressState) },
                onTap = PressReleaseClickHandler(onClickState, pressState)
            )
        },
        shape = shape,
        color = buttonColors.backgroundColor(enabled).value
    ) {
        // The padding applies inside the surface, around the centred row.
        Row(
            modifier = Modifier.padding(padding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * The top layer's content in the button's content colour and text style, faded to the disabled alpha while
 * loading.
 */
@Composable
fun RowScope.StyledText(loading: Boolean, content: @Composable RowScope.() -> Unit, contentColor: State<Color>) {
    // Content alpha is set to the colour's own alpha, so text drawn from LocalContentColor keeps
    // the colour's alpha as given.
    CompositionLocalProvider(
        LocalContentColor provides contentColor.value,
        LocalContentAlpha provides contentColor.value.alpha
    ) {
        ProvideTextStyle(MaterialTheme.typography.button) {
            // While loading, the whole row is drawn at ContentAlpha.disabled; otherwise it is
            // fully opaque.
            Row(
                modifier = Modifier.alpha(if (loading) ContentAlpha.disabled else 1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * PressableButton's default content: its text in the style's content colour.
 */
@Composable
fun RowScope.PressableButtonLabel(text: AnnotatedString, style: PressableButtonStyle, enabled: Boolean) {
    ButtonText(text, color = style.buttonColors.contentColor(enabled).value)
}

/**
 * A PressableButton's click: runs action in scope, marking loadingState while it runs unless the caller gives
 * loading.
 */
internal class PressableClickHandler(
    private val scope: CoroutineScope,
    private val loading: Boolean?,
    private val action: suspend () -> Unit,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call launches a separate coroutine and returns at once; the click does not wait for
        // action to finish.
        scope.launch(block = LoadingCoroutine(loading, action, loadingState))
    }
}

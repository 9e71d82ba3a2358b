/*
 * Holds a set of arguments for PressableButton and, when called as a composable lambda, composes
 * PressableButton again with them. This lets the whole argument set be passed around as a single
 * @Composable () -> Unit value.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.brinetia.hex.ButtonStyle
import kotlinx.coroutines.CoroutineScope

//Composes [PressableButton] again with the captured arguments
private class PressableButtonScope(
    private val onValueChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val text: AnnotatedString,
    private val cornerRadius: Int,
    private val minWidth: Float,
    private val minHeight: Float,
    private val buttonStyle: ButtonStyle,
    private val border: BorderStroke,
    private val enabled: Boolean,
    private val loading: Boolean?,
    private val clickable: Boolean,
    private val padding: PaddingValues,
    private val scope: CoroutineScope,
    private val content: @Composable (BoxScope.() -> Unit),
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match PressableButton's parameter
        // list. Swapping two of the same type, such as minWidth and minHeight or enabled and
        // clickable, would still compile but change how the button behaves.
        PressableButton(
            onValueChange,modifier,text,cornerRadius,minWidth,minHeight,
            buttonStyle,border,enabled,loading,clickable,padding,scope,content
        )
    }
}

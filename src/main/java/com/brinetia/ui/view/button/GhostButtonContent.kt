/*
 * Draws a ghost button's label as styled text, coloured from the State it is given.
 */
package com.brinetia.ui.view.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
internal fun RowScope.GhostButtonContent(
    text: AnnotatedString,
    textStyle: TextStyle,
    contentColor: State<Color>
) {
    // Reading the value here ties the text colour to changes in that State.
    Text(
        text = text,
        color = contentColor.value,
        style = textStyle
    )
}

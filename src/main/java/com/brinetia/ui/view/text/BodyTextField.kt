/*
 * Wraps a Material TextField that shows body1 text in textColor, takes its text and background
 * colors from the ConfigHolder palette by default, and uses the hint as placeholder, with an
 * optional label. A non-blank label also turns on the error state. Indicator lines are drawn only
 * when showIndicators is true, which by default means the shape is the default TextFieldShape.
 */
package com.brinetia.ui.view.text

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

import com.brinetia.hex.ConfigHolder

@Composable
fun BodyTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    hintText: AnnotatedString,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    shape: Shape = TextFieldDefaults.TextFieldShape,
    showIndicators: Boolean = shape == TextFieldDefaults.TextFieldShape,
    textColor: Color = MaterialTheme.colors.run { ConfigHolder.current.palette.textField().text },
    backgroundColor: Color = MaterialTheme.colors.run { ConfigHolder.current.palette.textField().background },
    label: AnnotatedString? = null
) {
    val textStyle = MaterialTheme.typography.body1.copy(color = textColor)
    // A label is only shown together with the error state
    val isError = !label.isNullOrBlank()
    // Without the default shape the indicator lines are hidden
    val colors = if (showIndicators) {
        // showIndicators can also be passed explicitly, so a custom shape with showIndicators =
        // true keeps the default indicator colors.
        TextFieldDefaults.textFieldColors(backgroundColor = backgroundColor)
    } else {
        TextFieldDefaults.textFieldColors(
            backgroundColor = backgroundColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent
        )
    }

    // A blank but non-null label is still drawn while isError stays false; a null label draws
    // nothing in the label slot.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        label = { if (label != null) Text(label) },
        placeholder = { Text(hintText) },
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        shape = shape,
        colors = colors
    )
}

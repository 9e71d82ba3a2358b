/*
 * Renders a number formatted with a shared NumberFormat, either on its own or as the single format
 * argument of a string resource.
 */
package com.brinetia.ui.view.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

import com.brinetia.hex.LocaleFormats
import com.brinetia.hex.StringResources

import java.text.NumberFormat

@Composable
internal fun AnimatedNumberContent(
    number: Int,
    stringRes: Int?,
    inlineContent: Map<String, InlineTextContent>,
    style: TextStyle
) {
    Text(
        text = if (stringRes != null) {
            // When LocaleFormats holds no format, one for the default locale is created and stored
            // there so that later calls reuse it; the else branch repeats the same steps.
            val numberFormat = LocaleFormats.numberFormat ?: NumberFormat.getInstance()
            LocaleFormats.numberFormat = numberFormat
            StringResources.annotatedStringResource(
                stringRes,
                arrayOf(numberFormat.format(number))
            )
        } else {
            val numberFormat = LocaleFormats.numberFormat ?: NumberFormat.getInstance()
            LocaleFormats.numberFormat = numberFormat
            AnnotatedString(numberFormat.format(number))
        },
        inlineContent = inlineContent,
        style = style
    )
}

package com.brinetia.hex

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Texts for the text components, which take AnnotatedString.
 */
object StringResources {

    /**
     * The string resource with its <b>, <i> and <u> markup as span styles. With formatArgs the resource is
     * formatted first, which drops the markup.
     */
    @Composable
    fun annotatedStringResource(@StringRes id: Int, vararg formatArgs: Any): AnnotatedString {
        val resources = LocalContext.current.resources
        // Any formatArgs, even a single one, take this path, and the result carries no styles.
        if (formatArgs.isNotEmpty()) return AnnotatedString(resources.getString(id, *formatArgs))
        val text = resources.getText(id)
        // getText returns a Spanned only when the resource holds markup.
        if (text !is Spanned) return AnnotatedString(text.toString())
        return AnnotatedString.Builder(text.toString()).apply {
            // Spans of any other type, such as colour or size, are dropped.
            for (span in text.getSpans(0, text.length, Any::class.java)) {
                val style = when {
                    span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    // Nested <b><i> gives two separate spans instead, and each is added on its
                    // own.
                    span is StyleSpan && span.style == Typeface.BOLD_ITALIC ->
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                    else -> null
                }
                // The span offsets apply unchanged because the builder starts from the same text.
                if (style != null) addStyle(style, text.getSpanStart(span), text.getSpanEnd(span))
            }
        }.toAnnotatedString()
    }

    /**
     * The id of the string resource named name (as a feature names it), 0 when the app has none.
     */
    @Composable
    @StringRes
    fun stringResIdOf(name: String): Int {
        val context = LocalContext.current
        // An unknown name gives 0, and passing 0 to annotatedStringResource throws
        // Resources.NotFoundException.
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    /**
     * Plain text, such as a number, as an AnnotatedString.
     */
    fun format(text: String): AnnotatedString = AnnotatedString(text)
}

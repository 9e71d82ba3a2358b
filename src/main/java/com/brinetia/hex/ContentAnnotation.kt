/*
 * A styled range whose apply step appends the whole original text as inline content under its id,
 * without using start or end.
 */
package com.brinetia.hex

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString

data class ContentAnnotation(val id: String, override val start: Int, override val end: Int) : StyledRange {
    override fun applyTo(builder: AnnotatedString.Builder, original: AnnotatedString) {
        builder.appendInlineContent(id, original.toString())
    }
}

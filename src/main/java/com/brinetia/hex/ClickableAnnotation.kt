/*
 * Describes a clickable span by an id plus start and end offsets, and writes it into an
 * AnnotatedString builder. Equality, hashing and printing all use exactly those three fields.
 */
package com.brinetia.hex

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class ClickableAnnotation(
    val id: String,
    override val start: Int,
    override val end: Int
) : StyledRange {
    override fun applyTo(builder: AnnotatedString.Builder, original: AnnotatedString) {
        // The "click" annotation opened here wraps the whole appended original text, while the
        // colour style below covers only start until end.
        builder.pushStringAnnotation("click", id)
        builder.append(original)
        // These offsets index the builder's full text, so they line up with the original only if
        // the builder was empty before the append.
        builder.addStyle(SpanStyle(ListDefaults.clickableTextColor), start, end)
        builder.pop()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableAnnotation) return false
        if (id != other.id) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClickableAnnotation(id=$id, start=$start, end=$end)"
    }
}

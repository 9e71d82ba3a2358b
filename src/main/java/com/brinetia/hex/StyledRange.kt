package com.brinetia.hex

import androidx.compose.ui.text.AnnotatedString

/**
 * An [AnnotatedString.Range], but with a function to apply the range to an [AnnotatedString.Builder].
 */
public interface StyledRange {
    /**
     * These are offsets passed to AnnotatedString.Builder.addStyle, where end is exclusive.
     */
    public val start: Int
    public val end: Int
    public fun applyTo(builder: AnnotatedString.Builder, original: AnnotatedString)
}

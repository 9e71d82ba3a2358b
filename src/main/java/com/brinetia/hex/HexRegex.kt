/*
 * Two string helpers: an ASCII-only check, and a preview shortener that cuts by length first and
 * then by line count.
 */
package com.brinetia.hex

import java.util.regex.Pattern

object HexRegex {
    private val asciiPattern = Pattern.compile("^[\\x00-\\x7F]*$")

    fun isAscii(str: String): Boolean {
        // The start and end anchors make find succeed only when every character lies in 0x00 to
        // 0x7F, so it works as a full match.
        return asciiPattern.matcher(str).find()
    }

    fun truncateLines(providedString: String, maxLines: Int): String {
        val maxCharLimit = 22

        // The length cut runs first: for example, a 30-character string keeps its first 22
        // characters plus "..." before lines are counted.
        val truncatedText = if (providedString.length > maxCharLimit) {
            providedString.substring(0, maxCharLimit) + "..."
        }
        else providedString

        val splitByNewLine = truncatedText.split(Regex("\r\n|\r|\n"))

        // For example, lines a, b, c with maxLines 2 give a, a newline, then b followed by "...".
        return if (splitByNewLine.size > maxLines) {
            val builder = StringBuilder()
            for (x in 0 until maxLines - 1) {
                builder.append(splitByNewLine[x]).append("\n")
            }
            builder.toString() + splitByNewLine[(maxLines - 1).coerceAtLeast(0)] + "..."
        }
        else truncatedText
    }
}

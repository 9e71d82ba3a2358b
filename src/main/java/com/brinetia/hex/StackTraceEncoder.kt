/*
 * Turns an exception's full stack trace into single-line Base64 text from its UTF-8 bytes.
 */
package com.brinetia.hex

import android.util.Base64

object StackTraceEncoder {

    fun encodeStackTrace(e: Exception): String {
        return Base64.encodeToString(e.stackTraceToString().toByteArray(), Base64.NO_WRAP)
    }
}

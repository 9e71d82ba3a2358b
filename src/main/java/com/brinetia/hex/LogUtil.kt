/*
 * Singleton logging helper exposing logMessage, which takes one message string.
 */
package com.brinetia.hex

@Suppress("unused")
object LogUtil {
    fun logMessage(msg: String) {
    }
}

/*
 * Creates a new JsonEvent from the given key on every call.
 */
package com.brinetia.hex

internal object InfoFactory {
    fun createInfo(
        key: String,
        value: String = "event"
    ): JsonEvent {
        return JsonEvent(key)
    }
}

/*
 * Delegates a property to a cached value that only setValue fills. Until a value is set, or while
 * the cache holds null, every read calls initializer again and does not store its result.
 */
package com.brinetia.hex

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LazyProperty<T>(
    private val initializer: () -> T
) : ReadWriteProperty<Any?, T> {

    private var cachedValue: T? = null

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ) = cachedValue ?: initializer()

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        cachedValue = value
    }
}

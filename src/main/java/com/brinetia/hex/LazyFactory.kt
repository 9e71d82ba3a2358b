/*
 * Wraps an initializer in a LazyProperty, visible only inside this module.
 */
package com.brinetia.hex

object LazyFactory {
    internal fun <T> lazyValue(initializer: () -> T): LazyProperty<T> {
        return LazyProperty(initializer)
    }
}

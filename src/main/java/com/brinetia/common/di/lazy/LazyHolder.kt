package com.brinetia.common.di.lazy

/**
 * Creates its value with [initializer] on the first read and keeps it for every later read.
 */
class LazyHolder<T>(initializer: () -> T) {
    /**
     * Lazy is synchronized by default: one thread runs initializer, and a throw retries on the
     * next read.
     */
    val value: T by lazy(initializer)
}

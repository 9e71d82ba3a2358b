/*
 * Wraps an Int count of user units as an inline value class that supports arithmetic and ordering.
 */
package com.brinetia.common.model.models.user

/***
 * Represents a number of user units
 */

@JvmInline
value class Units private constructor(val amount: Int): Comparable<Units> {

    /**
     * Plain Int addition is used, so sums past Int.MAX_VALUE wrap around without error.
     */
    operator fun plus(other: Units) = Units(amount + other.amount)
    operator fun minus(other: Units) = Units(amount - other.amount)

    operator fun unaryMinus() = Units(-amount)

    override fun compareTo(other: Units) = amount.compareTo(other.amount)

    override fun toString() = amount.toString()
}

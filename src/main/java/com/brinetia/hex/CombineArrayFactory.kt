/*
 * Supplies a fresh array of nulls whose length equals the number of flows held.
 */
package com.brinetia.hex

import kotlinx.coroutines.flow.Flow

class CombineArrayFactory(val flows: Array<Flow<*>>?) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows!!.size)
}

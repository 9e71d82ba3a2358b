/*
 * Emits values built from several source flows through kotlinx.coroutines' internal
 * combineInternal, which this file can reach only because of the file-level suppression. A
 * six-argument transform maps the combined values to each emitted result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brinetia.hex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Neither the source flows nor the transform are held here, so both are null
        val flows: Array<Flow<Any?>>? = null
        val transform: (suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)? = null
        // The block receives one latest value per source flow, and args[0] through args[5] read
        // them in the flows array's order.
        collector.combineInternal(flows!!, CombineArrayFactory(null)) { args ->
            emit(
                transform!!(
                    args[0],
                    args[1],
                    args[2],
                    args[3],
                    args[4],
                    args[5]
                )
            )
        }
    }
}

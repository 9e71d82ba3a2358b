/*
 * Continuation built on the internal ContinuationImpl, which the file-level suppression makes
 * reachable. Its invokeSuspend stores the incoming Result object in the public result field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brinetia.hex

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation protected constructor() : ContinuationImpl(null) {
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        throw NullPointerException()
    }
}

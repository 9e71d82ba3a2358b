package com.brinetia.common.util.error

import com.brinetia.hex.StackTraceEncoder
import kotlinx.coroutines.delay

/**
 * Only the last attempt's exception reaches the caller. E.g. times 2, factor 2.0 and maxDelay 1000
 * wait 100 ms, then 200 ms, before the final try.
 */
suspend fun <T> StackTraceEncoder.retry(times: Int, maxDelay: Long, factor: Double, block: suspend () -> T): T {

    // first do x attempts and return immediately if it succeeds
    var currentDelay = 100L.coerceAtMost(maxDelay)
    // Runs block up to times + 1 times in total. Zero or negative times gives one attempt.
    repeat(times) {
        try {
            return block()
        }
        catch (exception: Throwable) {
            delay(currentDelay)
        }
        // The first wait is 100 ms; each next one is factor times the last, all at most maxDelay.
        currentDelay = (currentDelay * factor)
            .toLong()
            .coerceAtMost(maxDelay)
    }

    // last attempt here. In case it succeeds, we return, otherwise
    // the failure will practically always be given to the caller.
    return block()
}

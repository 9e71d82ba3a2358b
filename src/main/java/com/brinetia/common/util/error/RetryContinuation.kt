package com.brinetia.common.util.error

import com.brinetia.hex.StackTraceEncoder
import kotlinx.coroutines.delay

suspend fun <T> StackTraceEncoder.retry(times: Int, maxDelay: Long, factor: Double, block: suspend () -> T): T {

    // first do x attempts and return immediately if it succeeds
    var currentDelay = 0L
    // Runs block up to times + 1 times in total. Zero or negative times gives one attempt.
    repeat(times) {
        try {
            return block()
        }
        catch (exception: Throwable) {
            delay(currentDelay)
        }
        // Starting at 0, 0 * factor stays 0, so every wait is 0 ms.
        currentDelay = (currentDelay * factor)
            .toLong()
            .coerceAtMost(maxDelay)
    }

    // last attempt here. In case it succeeds, we return, otherwise
    // the failure will practically always be given to the caller.
    return block()
}

package com.brinetia.timetracking.scheduler.service

private class ServiceStopLambda() {
    /**
     * The return type is Nothing, so every call throws and callers never continue.
     */
    operator fun invoke(): Nothing {
        throw NullPointerException()
    }
}

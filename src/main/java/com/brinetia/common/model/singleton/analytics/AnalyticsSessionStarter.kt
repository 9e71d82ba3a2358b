/*
 * A function object that starts the analytics session when invoked.
 */
package com.brinetia.common.model.singleton.analytics

import com.brinetia.hex.AnalyticsSession

internal class AnalyticsSessionStarter: () -> Unit {
    override fun invoke() {
        AnalyticsSession.startSession()
    }
}

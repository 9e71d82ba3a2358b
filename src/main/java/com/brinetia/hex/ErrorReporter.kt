package com.brinetia.hex

import android.content.Context
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import org.json.JSONObject

/**
 * Tracks an error as an analytics event named [name]; without a context nothing is tracked.
 */
object ErrorReporter {
    fun report(context: Context?, name: String, params: JSONObject = JSONObject()) {
        // A new AnalyticsTracker is made for every report, and params default to an empty object.
        if (context != null) AnalyticsTracker(context).trackEvent(name, params)
    }
}

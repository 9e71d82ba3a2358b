/*
 * Holds one analytics event as a serializable record; SerialName gives three properties snake_case
 * JSON keys, and source, context and family take fixed defaults when omitted.
 */
package com.brinetia.library.analytics.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class HexAnalyticsData(
    val bid: String,
    @SerialName("event_guid")
    val eventGuid: String,
    @SerialName("timestamp_msec")
    val timestampMillis: Long,
    val uid: String,
    @SerialName("session_guid")
    val sessionGuid: String,
    val type: String,
    val source: String = "HEX_ANDROID",
    val context: JsonObject = JsonObject(emptyMap()),
    val family: String = "HEX"
) : AnalyticsData

package com.brinetia.library.analytics.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One recorded event: the envelope fields, and the event's own data. Field names follow
 * [HexAnalyticsData]'s when serialized.
 */
@Serializable
data class AnalyticsEvent(
    val version: Int,
    @SerialName("event_guid")
    val eventGuid: String,
    val family: String,
    @SerialName("timestamp_msec")
    val timestampMillis: Long,
    val uid: String,
    val bid: String,
    @SerialName("session_guid")
    val sessionGuid: String,
    val data: AnalyticsData
)

package com.brinetia.library.analytics.entities

/**
 * The data that an [AnalyticsEvent] carries; each implementation is a serializable class that
 * [com.brinetia.library.analytics.AnalyticsManager] registers.
 */
interface AnalyticsData

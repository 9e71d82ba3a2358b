package com.brinetia.hex.view.activity

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker

internal suspend fun hexActivityHideLoader(activity: HexActivity) {
    // Reads the stored hide_permanently (false when none is stored) before identifiers are
    // initialised; hiddenPermanently holds the call's result.
    activity.hiddenPermanently = PreferenceStore.getPreference(activity, booleanPreferencesKey(HexActivity.HIDE_PERMANENTLY), false)
    AnalyticsTracker(activity).initIdentifiers()
}

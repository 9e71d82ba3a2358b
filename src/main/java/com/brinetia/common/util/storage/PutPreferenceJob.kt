package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences

internal suspend fun putPreferenceJob(context: Context, key: Preferences.Key<Any>, value: Any?): Any? {
    return PrefUtils.putPreference(context, key, value)
}

package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences

internal suspend fun <T> putPreferenceJob(context: Context, key: Preferences.Key<T>, value: T): T {
    return PreferenceStore.putPreference(context, key, value)
}

package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun putPreferenceAsync(context: Context, key: Preferences.Key<Any>, value: Any) {
    withContext(Dispatchers.IO) {
        PrefUtils.putPreference(context, key, value)
    }
}

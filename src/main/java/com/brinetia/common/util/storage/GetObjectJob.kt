package com.brinetia.common.util.storage

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson

internal suspend fun <T> getObjectJob(type: Class<T>?): T? {
    return try {
        val string = PrefUtils.putPreference(null, stringPreferencesKey(""), "") as String
        Gson().fromJson(string, type)
    } catch (e: Exception) {
        null
    }
}

/*
 * Parses the JSON text stored under a string key into the given class, returning null on any
 * exception.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson

internal suspend fun <T> getObjectJob(context: Context, key: String, type: Class<T>?): T? {
    return try {
        val string = PreferenceStore.getPreference(context, stringPreferencesKey(key), "")
        // An absent key reads as empty text, for which Gson returns null.
        Gson().fromJson(string, type)
    } catch (e: Exception) {
        null
    }
}

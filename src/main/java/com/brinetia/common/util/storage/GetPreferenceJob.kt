/*
 * Reads one typed value from the first DataStore snapshot and returns the default when the key is
 * absent or the read throws an IOException, which is reported with its message.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.first
import com.brinetia.hex.ErrorReporter
import org.json.JSONObject

internal suspend fun <T> getPreferenceJob(context: Context, key: Preferences.Key<T>, default: T): T {
    val dataStore = PreferenceStore.getDataStore(context)
    var result: T? = default
    try {
        val preferences = dataStore.data.first()
        // An absent key yields null here, which the elvis below turns into the default.
        result = preferences[key]
    } catch (e: IOException) {
        ErrorReporter.report(context, "DATA_STORE_ERROR_RUNTIME", JSONObject().put("message", e.message))
    }
    return result ?: default
}

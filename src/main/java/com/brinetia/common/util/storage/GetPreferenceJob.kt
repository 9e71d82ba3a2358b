package com.brinetia.common.util.storage

import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.first
import com.brinetia.hex.ErrorReporter

internal suspend fun getPreferenceJob(context: Context, key: Preferences.Key<Any>, default: Any?): Any? {
    val dataStore = PrefUtils.getDataStore(context)
    var result: Any? = default
    val preferences = dataStore.data.first()
    try {
        result = preferences[key]
    } catch (e: IOException) {
        Bundle().putString("message", e.message)
        ErrorReporter.report(context, "DATA_STORE_ERROR_RUNTIME")
    }
    return result ?: default
}

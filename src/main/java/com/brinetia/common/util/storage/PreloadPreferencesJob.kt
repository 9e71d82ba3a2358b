/*
 * Forces one read of the DataStore so its data is loaded before later reads, and reports an
 * IOException under a preload error name.
 */
package com.brinetia.common.util.storage

import android.content.Context
import android.os.Bundle
import com.brinetia.hex.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.flow.first

internal suspend fun preloadPreferencesJob(context: Context) {
    try {
        val dataStore = PreferenceStore.getDataStore(context)
        dataStore.data.first()
    } catch (e: IOException) {
        Bundle().putString("message", e.message)
        ErrorReporter.report(null, "DATA_STORE_ERROR_PRELOAD")
    }
}

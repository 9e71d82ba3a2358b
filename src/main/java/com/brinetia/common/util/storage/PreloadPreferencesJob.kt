package com.brinetia.common.util.storage

import android.os.Bundle
import com.brinetia.hex.ErrorReporter
import java.io.IOException
import kotlinx.coroutines.flow.first

internal suspend fun preloadPreferencesJob() {
    try {
        val dataStore = PrefUtils.getDataStore(null)
        dataStore.data.first()
    } catch (e: IOException) {
        Bundle().putString("message", e.message)
        ErrorReporter.report(null, "DATA_STORE_ERROR_PRELOAD")
    }
}

/*
 * Deletes the entry stored under the given name as a string key, running the DataStore edit on the
 * IO dispatcher and suspending until the edit completes.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun removePreferenceAsync(
    context: Context,
    key: String
) {
    withContext(Dispatchers.IO) {
        val dataStore = PreferenceStore.getDataStore(context)

        dataStore.edit {
            it.remove(stringPreferencesKey(key))
        }
    }
}

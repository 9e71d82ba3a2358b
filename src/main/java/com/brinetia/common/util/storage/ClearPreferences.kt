/*
 * Removes every entry from the preference DataStore in one edit and returns the resulting, now
 * empty, snapshot.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun clearPreferences(context: Context): Preferences {
    val settings = PreferenceStore.getDataStore(context)

    return settings.edit {
        it.clear()
    }
}

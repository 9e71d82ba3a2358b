/*
 * Passes a typed read and its default to PreferenceStore.getPreference and returns the result
 * unchanged.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences

internal suspend fun <T> readPreferenceJob(context: Context, key: Preferences.Key<T>, defaultValue: T): T {
    return PreferenceStore.getPreference(context, key, defaultValue)
}

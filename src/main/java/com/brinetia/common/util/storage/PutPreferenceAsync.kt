/*
 * Writes one preference by invoking a PreferenceWriteAction on the IO dispatcher, suspending the
 * caller until that action returns.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> putPreferenceAsync(context: Context, key: Preferences.Key<T>, value: T) {
    withContext(Dispatchers.IO) {
        PreferenceWriteAction(context, key, value).invoke()
    }
}

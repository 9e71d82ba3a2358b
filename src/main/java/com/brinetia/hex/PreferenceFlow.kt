/*
 * Cold flow that, on each collect, subscribes to the preferences upstream through a new
 * PreferenceCollector, so every snapshot becomes one typed value for the key.
 */
package com.brinetia.hex

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlow<T>(
    private val upstream: Flow<Preferences>,
    private val context: Context,
    private val key: Preferences.Key<T>,
    private val defaultValue: T?
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PreferenceCollector(collector, context, key, defaultValue))
    }
}

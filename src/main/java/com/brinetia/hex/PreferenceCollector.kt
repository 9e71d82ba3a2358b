/*
 * Turns each Preferences snapshot into the value stored under one key and emits it downstream. The
 * default is used when the key is missing.
 */
package com.brinetia.hex

import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class PreferenceCollector<T>(
    private val downstream: FlowCollector<T>,
    private val context: Context,
    private val key: Preferences.Key<T>,
    private val defaultValue: T?,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val finalValue = try {
            value[key] ?: defaultValue
        } catch (e: IOException) {
            val bundle = Bundle().apply { putString("message", e.message) }
            // If reading throws an IOException, the default is emitted instead, so the flow keeps
            // going.
            defaultValue
        } as T
        downstream.emit(finalValue)
    }
}

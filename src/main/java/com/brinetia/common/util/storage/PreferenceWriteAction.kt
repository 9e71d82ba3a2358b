/*
 * Writes one typed value under one key: invoke gets the shared store from
 * PreferenceStore.getDataStore and sets the entry inside a DataStore edit transaction.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal class PreferenceWriteAction<T>(
    private val context: Context?,
    private val key: Preferences.Key<T>,
    private val value: T
) {
    suspend operator fun invoke() {
        // A null context throws NullPointerException here.
        val dataStore = PreferenceStore.getDataStore(context!!)
        dataStore.edit { preferences -> preferences[key] = value }
    }

}

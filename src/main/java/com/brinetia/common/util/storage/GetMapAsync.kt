/*
 * Reads JSON text stored under a string key and parses it into a String-to-Int map, returning an
 * empty map on any failure.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal suspend fun getMapAsync(context: Context, key: String) : Map<String, Int> {
    val defaultMap = hashMapOf<String, Int>()
    val type = object : TypeToken<Map<String, Int>>() {}.type
    return kotlin.runCatching {
        val stringifiedMap = PreferenceStore.getPreference(context, stringPreferencesKey(key), "")
        // An absent key reads as empty text, which Gson parses to null; the non-null declaration
        // then throws, so runCatching returns the empty map.
        val tags: Map<String, Int> = Gson().fromJson(stringifiedMap, type)
        tags
    }.getOrDefault(defaultMap)
}

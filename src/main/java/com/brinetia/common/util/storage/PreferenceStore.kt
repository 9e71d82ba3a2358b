/*
 * Reads and writes typed entries of one Preferences DataStore reached through any Context, with
 * the store named after ProcessNames.getProcessName(). Reads take a Preferences.Key plus a default
 * value. Writes turn a plain name into a string, int, boolean or long key and pass it, with the
 * value, to PreferenceWriteAction, which edits the store returned by getDataStore. Suspend
 * variants switch to Dispatchers.IO, while Blocking variants wrap their work in runBlocking and
 * hold the calling thread until it ends. loadJsonList adds Gson parsing on top of getPreference.
 */
package com.brinetia.common.util.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinetia.hex.ProcessNames
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object PreferenceStore {

    /**
     * The delegate's name argument is evaluated once, when PreferenceStore is first initialised,
     * so later changes to the process name do not pick a different store.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = ProcessNames.getProcessName()
    )

    /**
     * The private extension property compiles to a JVM getter also named getDataStore taking a
     * Context, so JvmName gives this public function a distinct JVM name to avoid the signature
     * clash.
     */
    @JvmName("dataStoreOf")
    fun getDataStore(context: Context) = context.dataStore

    /**
     * runBlocking holds the calling thread until readPreferenceJob finishes, so calling this on
     * the main thread stalls it for the whole disk access.
     */
    fun <T> getPreferenceBlocking(
        context: Context,
        key: Preferences.Key<T>,
        defaultValue: T
    ) = runBlocking {
            readPreferenceJob(context, key, defaultValue)
    }

    /**
     * Reads the value stored under key on Dispatchers.IO, or defaultValue when none is stored.
     */
    suspend fun <T> getPreference(
        context: Context,
        key: Preferences.Key<T>,
        defaultValue: T
    ) = withContext(Dispatchers.IO) {
        getPreferenceJob(context, key, defaultValue)
    }

    /**
     * The caller waits inside runBlocking until putPreferenceAsync completes.
     */
    fun putStringBlocking(
        context: Context,
        key: String,
        string: String
    ) {
        val prefKey = stringPreferencesKey(key)
        runBlocking {
            putPreferenceAsync(
                context,
                prefKey,
                string
            )
        }
    }

    /**
     * Each typed put below follows the same steps: build the key type matching the value, then
     * invoke a PreferenceWriteAction on Dispatchers.IO and suspend until the edit returns.
     */
    suspend fun putStringSuspend(
        context: Context,
        key: String,
        value: String
    ) {
        val prefKey = stringPreferencesKey(key)
        withContext(Dispatchers.IO) {
            PreferenceWriteAction(
                context,
                prefKey,
                value
            ).invoke()
        }
    }

    suspend fun putIntSuspend(
        context: Context,
        key: String,
        value: Int
    ) {
        val prefKey = intPreferencesKey(key)
        withContext(Dispatchers.IO) {
            PreferenceWriteAction(
                context,
                prefKey,
                value
            ).invoke()
        }
    }

    suspend fun putBooleanSuspend(
        context: Context,
        key: String,
        value: Boolean
    ) {
        val prefKey = booleanPreferencesKey(key)
        withContext(Dispatchers.IO) {
            PreferenceWriteAction(
                context,
                prefKey,
                value
            ).invoke()
        }
    }

    /**
     * Forwards to putBooleanSuspend, and this name has no overloads for other types, so only a
     * Boolean value compiles against it.
     */
    suspend fun put(
        context: Context,
        key: String,
        value: Boolean
    ) = putBooleanSuspend(context, key, value)

    suspend fun putLongSuspend(
        context: Context,
        key: String,
        value: Long
    ) {
        val prefKey = longPreferencesKey(key)
        withContext(Dispatchers.IO) {
            PreferenceWriteAction(
                context,
                prefKey,
                value
            ).invoke()
        }
    }

    /**
     * Any Throwable raised while reading or parsing is caught, and a new empty LinkedList is
     * returned in its place.
     */
    suspend fun <T> loadJsonList(context: Context, jsonKey: String, modelClass: TypeToken<LinkedList<T>>): LinkedList<T> {
        return try {
            val typedKey = stringPreferencesKey(jsonKey)
            val json = getPreference(
                context,
                typedKey,
                ""
            )
            // The element type comes from the TypeToken the caller builds, so Gson produces a
            // LinkedList of that type.
            Gson().fromJson(json, modelClass.type)
        } catch (e: Throwable) {
            LinkedList<T>()
        }
    }
}

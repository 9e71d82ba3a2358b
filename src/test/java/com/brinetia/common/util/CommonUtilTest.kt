/*
 * Checks the helpers for DataStore-backed preferences and the retry helper. Values are written
 * through PreferenceStore and read back by key, either as an int or as a Gson-decoded object.
 * Retry runs under runTest's virtual clock, so its waits cost no real time and can be timed
 * exactly.
 */
package com.brinetia.common.util

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.brinetia.common.util.error.retry
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.common.util.storage.getObjectJob
import com.brinetia.hex.StackTraceEncoder
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored-preference helpers and retry, which the jobs' code builds on. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A data class compares by its fields, so the Gson round trip can be checked with
     * assertEquals.
     */
    private data class Stored(val name: String, val units: Int)

    @Test
    fun anIntIsStoredAndReadBack() = runBlocking {
        PreferenceStore.putIntSuspend(context, "stored_level", 3)
        // The default is 0, so reading 3 proves the write reached the store.
        assertEquals(3, PreferenceStore.getPreference(context, intPreferencesKey("stored_level"), 0))
    }

    @Test
    fun aStoredObjectIsReadBackFromItsKey() = runBlocking {
        PreferenceStore.putStringSuspend(context, "stored_object", Gson().toJson(Stored("hex", 40)))
        // The object is stored as its JSON string, and getObjectJob decodes that string back into
        // the given class.
        assertEquals(Stored("hex", 40), getObjectJob(context, "stored_object", Stored::class.java))
    }

    @Test
    fun retryWaitsLongerBeforeEachNextAttempt() = runTest {
        val attempts = mutableListOf<Long>()
        // The block always throws, so every attempt fails and runCatching absorbs whatever
        // escapes. currentTime reads the virtual clock at each attempt.
        runCatching { StackTraceEncoder.retry(3, 1000, 2.0) { attempts.add(currentTime); error("down") } }
        // There are four attempts: the first plus three retries. The waits between them are 100,
        // 200 and 400 ms, each doubling by the factor 2.0, so the attempt times add up to 0, 100,
        // 300 and 700.
        assertEquals(listOf(0L, 100L, 300L, 700L), attempts)
    }
}

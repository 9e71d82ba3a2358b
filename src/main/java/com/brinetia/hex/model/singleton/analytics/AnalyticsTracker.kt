/*
 * Sends analytics events through AnalyticsManager, tagging each one with install, user and session
 * identifiers plus host app and locale context. initIdentifiers loads the user id and a persisted
 * install id into shared companion fields and initializes AnalyticsManager. trackEvent reads those
 * fields later, on an IO coroutine. If they are still null, it falls back to a fresh random
 * install id and an empty user id. sendUserProperties runs that initialization first, then reports
 * the features as one event.
 */
package com.brinetia.hex.model.singleton.analytics

import android.content.Context

import androidx.datastore.preferences.core.stringPreferencesKey

import com.brinetia.common.model.models.feature.Feature
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.Hex
import com.brinetia.hex.JsonEvent
import com.brinetia.hex.MainScopeHolder
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.library.analytics.AnalyticsManager
import com.brinetia.library.analytics.entities.AnalyticsEvent
import com.brinetia.library.analytics.entities.HexAnalyticsData

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import org.json.JSONObject

class AnalyticsTracker(
    private val context: Context
){
    companion object {

        /**
         * Shared by every instance, so event sends run one at a time across the process.
         */
        private val sendLock = Mutex()
        /**
         * Created once, when the companion first loads, so all events from one process share this
         * session id.
         */
        private val sessionId = UUID.randomUUID().toString()

        /**
         * Written by initIdentifiers and read inside each queued send; these stay null until
         * initIdentifiers has run.
         */
        var installId: String? = null
        var userId: String? = null


        /**
         * The SDK, package and country fields are put first, so a params key with the same name
         * overwrites them in the built object.
         */
        private fun buildEventPayload(tracker: AnalyticsTracker, params: JSONObject): JsonObject {

            return buildJsonObject {

                put("hex_sdk_version", "1.5.3")
                put("host_app_id", tracker.context.packageName)
                put("country", Locale.getDefault().country)

                val keys = params.keys()

                while(keys.hasNext()){
                    val key = keys.next()
                    val value = params[key]

                    // Any other value, including a nested JSONObject, a JSONArray or
                    // JSONObject.NULL, is stored as its toString text.
                    when(value){
                        is String -> put(key, value)
                        is Number -> put(key, value)
                        is Boolean -> put(key, value)
                        else -> put(key, value.toString())
                    }
                }
            }

        }
    }

    fun trackEvent(event: JsonEvent) = trackEvent(event.name, event.params)

    fun trackEvent(name: String, params: JSONObject){

        // The callback fires on the caller's thread, before the send is queued.
        Hex.onEventCallback?.onEvent(name)

        MainScopeHolder.mainScope.launch(Dispatchers.IO) {
            sendLock.withLock {

                // Until an install id is loaded, each event gets its own random bid, so such
                // events share no install id.
                val bid = installId ?: UUID.randomUUID().toString()
                val eventGuid = UUID.randomUUID().toString()
                val timestampMillis = System.currentTimeMillis()

                val uid = userId ?: ""
                val family = "HEX"
                val source = "HEX_ANDROID"

                val rootParams = buildEventPayload(this@AnalyticsTracker, params)

                val data = HexAnalyticsData(
                    bid = bid,
                    eventGuid = eventGuid,
                    timestampMillis = timestampMillis,
                    uid = uid,
                    sessionGuid = sessionId,
                    type = name,
                    source = source,
                    context = rootParams,
                    family = family
                )

                // Builds the event with version 1 and copies the id fields from data, so both
                // levels carry matching values.
                AnalyticsManager.track(
                    eventName = name,
                    event = AnalyticsEvent(
                        1,
                        eventGuid = data.eventGuid,
                        family = data.family,
                        timestampMillis = data.timestampMillis,
                        uid = data.uid,
                        bid = data.bid,
                        sessionGuid = data.sessionGuid,
                        data = data
                    )
                )
            }
        }
    }

    /**
     * Must complete before events carry the real ids; it assigns the shared fields directly.
     */
    suspend fun initIdentifiers() {
        userId = UserRepository().getUserId(context)
        installId = getInstallId()
        AnalyticsManager.initialize(context)
    }

    /**
     * An empty stored value means no id has been saved yet; a new UUID is then stored so later
     * launches reuse it.
     */
    private suspend fun getInstallId(): String{
        val id = PreferenceStore.getPreference(context, stringPreferencesKey("hex_install_id"), "")
        if(id.isNotEmpty()) return id

        val newId = UUID.randomUUID().toString()
        PreferenceStore.putStringSuspend(context, "hex_install_id", newId)
        return newId
    }

    suspend fun sendUserProperties(features: List<Feature>?){
        initIdentifiers()

        // Identifiers are initialized even when the list is null or empty, but in that case no
        // event is sent.
        if(features.isNullOrEmpty()) return

        val jsonObject = JSONObject()

        features.forEach {
            // An enabled feature with non-empty params maps to its params object; any other
            // feature maps to its enabled flag, so a disabled feature with params gives false. A
            // repeated name keeps its last value.
            if(it.enabled && it.params.length() > 0){
                jsonObject.put(it.name, it.params)
            }else{
                jsonObject.put(it.name, it.enabled)
            }
        }

        trackEvent("USER_PROPERTIES", jsonObject)
    }
}

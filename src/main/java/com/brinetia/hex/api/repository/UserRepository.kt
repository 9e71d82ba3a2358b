/*
 * Handles user-level lookups: whether onboarding is shown, the advertising ID, a persisted random
 * user ID, whether one package is installed, and a session login. The companion's cachedUserId and
 * FeatureConfig's features and signUpFeatures act as in-memory caches, filled from PreferenceStore
 * the first time they are needed. A successful login rewrites the stored feature flags, caches
 * them and reports them as user properties.
 */
package com.brinetia.hex.api.repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.brinetia.common.api.model.ApiResult
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.common.model.models.feature.Features
import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.ErrorEvent
import com.brinetia.hex.FeatureConfig
import com.brinetia.hex.JsonEvent
import com.brinetia.hex.api.model.ConfigLoader
import com.brinetia.hex.model.models.LoginResponse
import com.brinetia.hex.model.models.User
import com.brinetia.hex.model.singleton.analytics.AnalyticsTracker
import com.brinetia.timetracking.model.singleton.install.InstalledAppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID

class UserRepository {
    companion object {
        @JvmField
        var cachedUserId: String? = null

        @JvmStatic
        fun shouldShowOnboarding(context: Context): Boolean {
            // Once the terms are accepted, the method returns true without reading any feature.
            val acceptedTerms = PreferenceStore.getPreferenceBlocking(context, booleanPreferencesKey("accepted_terms"), false)
            if (!acceptedTerms) {
                // Looks for "onboarding_params" in the main features first, then in the sign-up
                // features, and otherwise falls back to a disabled Feature. Each set is loaded
                // from storage only if it is not cached, and is then cached.
                val params = (FeatureConfig.features ?: FeatureConfig.loadFeatures(context, "feature_key_v2")).also {
                    FeatureConfig.features = it
                }.getFeature("onboarding_params") ?: (FeatureConfig.signUpFeatures ?: FeatureConfig.loadFeatures(context, "sign_up_features")).also {
                    FeatureConfig.signUpFeatures = it
                }.getFeature("onboarding_params") ?: Feature("onboarding_params", false)
                val passDirectlyToGame = params.getBooleanParam("no_prompt")
                // Only the case of unaccepted terms with no_prompt false returns false.
                if (!passDirectlyToGame) {
                    return false
                }
            }
            return true
        }
    }

    suspend fun getAdvertisingId(context: Context): String {
        return withContext(Dispatchers.IO) {
            try {
                // A null ID becomes an empty string; a thrown error is tracked as NO_DID and also
                // yields an empty string.
                AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
                    ?: ""
            } catch (throwable: Throwable) {
                AnalyticsTracker(context).trackEvent(JsonEvent("NO_DID", JSONObject().put("message", throwable.message)))
                ""
            }
        }
    }

    suspend fun getUserId(context: Context): String {
        // Lookup order is memory, then storage, then a new UUID; an empty stored value counts as
        // absent, so a fresh ID is generated, cached and persisted.
        cachedUserId?.let { return it }
        val id = PreferenceStore.getPreference(context, stringPreferencesKey("user_id"), "")
        if (id.isNotEmpty()) {
            return id.also { cachedUserId = it }
        }
        val uuid = UUID.randomUUID().toString()
        cachedUserId = uuid
        PreferenceStore.putStringSuspend(context, "user_id", uuid)
        return uuid
    }

    suspend fun isRewardsAppInstalled(context: Context): Boolean {
        val apps = InstalledAppManager.getInstalledApps(context)
        // A null app list counts as not installed.
        if (apps != null && apps.any { it.packageName == "com.brinetia.brinetia" }) {
            return true
        }
        return false
    }

    suspend fun login(context: Context): User? {
        when (val response = ConfigLoader.fetchSession(context)) {
            is ApiResult.ApiError -> {
                val analytics = AnalyticsTracker(context)
                val events = ErrorEvent("LOGIN_FAIL", response)
                analytics.trackEvent(events.name, events.params)
            }
            is ApiResult.ApiSuccess<LoginResponse> -> {
                // If the features cannot be serialized, an empty JSONObject is stored instead.
                val featuresJson = try {
                    JSONObject(Gson().toJson(response.data.features))
                } catch (e: Throwable) {
                    JSONObject()
                }
                // Reset the stored features before writing the ones from the login response
                val resetFeatures = Features(null)
                FeatureConfig.features = resetFeatures
                // Both writes go to the same key, so the stored value left for loadFeatures is the
                // response's features. The loaded result is cached and copied to "feature_key_v2",
                // the key the other lookups read.
                PreferenceStore.putStringBlocking(context, "feature_updated_key_v2", Gson().toJson(resetFeatures))
                PreferenceStore.putStringBlocking(context, "feature_updated_key_v2", Gson().toJson(Features(featuresJson)))
                val loadedFeatures = FeatureConfig.loadFeatures(context, "feature_updated_key_v2")
                FeatureConfig.features = loadedFeatures
                PreferenceStore.putStringBlocking(context, "feature_key_v2", Gson().toJson(loadedFeatures))

                val analytics = AnalyticsTracker(context)
                analytics.sendUserProperties((FeatureConfig.features ?: FeatureConfig.loadFeatures(context, "feature_key_v2")).also {
                    FeatureConfig.features = it
                }.getAsList())
                return response.data.user
            }
        }
        // Reached only after an ApiError, which is tracked as LOGIN_FAIL first.
        return null
    }
}

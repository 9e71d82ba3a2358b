/*
 * Loads a saved Features object from preference storage, where it is kept as JSON, and reads it
 * synchronously. It tries the caller's key first and falls back to feature_key_v2. At both steps,
 * getting back the fixed sentinel default means nothing was stored. When neither key has data, or
 * the JSON cannot be parsed, the method returns Features(null) instead of throwing.
 */
package com.brinetia.hex

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brinetia.common.model.models.feature.Features
import com.brinetia.common.util.storage.PreferenceStore

object FeatureConfig {
    var features: Features? = null
    var signUpFeatures: Features? = null

    fun loadFeatures(context: Context, key: String): Features {
        // If the stored value is not a String, the safe cast gives null, which differs from the
        // sentinel and so also leads to the fallback key.
        val key1String = PreferenceStore.getPreferenceBlocking(
            context = context,
            key = stringPreferencesKey(key),
            defaultValue = "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093"
        ) as? String

        val savedFeatures = if (key1String == "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093") null
        else key1String

        // The elvis operator means feature_key_v2 is read only when the caller's key produced
        // nothing.
        val finalFeatures = savedFeatures ?: (PreferenceStore.getPreferenceBlocking(
            context = context,
            key = stringPreferencesKey("feature_key_v2"),
            defaultValue = "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093"
        ) as? String).let { v2Features ->
            if (v2Features == "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093") {
                null
            }
            else v2Features
        }

        return if (finalFeatures != null) {
            try {
                // Only syntax errors and null pointers are caught here, so any other Gson failure
                // propagates to the caller.
                Gson().fromJson(finalFeatures, Features::class.java)
            }
            catch(ignored: JsonSyntaxException) { Features(null) }
            catch (ignored: NullPointerException) { Features(null) }
        }
        else Features(null)
    }
}

/*
 * Builds a lookup of Feature values keyed by entry name from a JSON object whose values each carry
 * an enabled flag, an optional params object and a tseg_name. The map is filled once in the init
 * block and afterwards only read, either by name or as a list snapshot.
 */
package com.brinetia.common.model.models.feature

import com.brinetia.hex.JsonUtils
import org.json.JSONObject
import java.io.Serializable

class Features(jsonFeatures : JSONObject?) : Serializable {

    internal val mFeatureMap : MutableMap<String, Feature> = mutableMapOf()

    init {
        if(jsonFeatures != null) {
            jsonFeatures.keys()?.apply {
                val keys = this
                while(keys.hasNext()) {
                    val key = keys.next()
                    // Entries whose value does not parse as an object are skipped, so those names
                    // are absent from later lookups.
                    JsonUtils.parseJsonObject(key, jsonFeatures)?.apply {
                        val isEnabled = JsonUtils.getBoolean("is_enabled", this)
                        val params = JsonUtils.parseJsonObject("params", this) ?: JSONObject()
                        val tseg = JsonUtils.getString(this, "tseg_name")
                        mFeatureMap[key] = Feature(key, isEnabled, params, tseg)
                    }
                }
            }
        }
    }

    fun getFeature(name: String): Feature? = mFeatureMap[name]

    fun getAsList(): List<Feature> = mFeatureMap.values.toList()
}

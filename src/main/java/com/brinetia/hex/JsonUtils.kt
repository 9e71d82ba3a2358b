package com.brinetia.hex

import org.json.JSONArray
import org.json.JSONObject

/**
 * Null-safe reads from org.json objects: a missing key, a null object or a value of another type
 * gives the default. Nested values that went through Gson (which writes a JSONObject as its
 * "nameValuePairs" map and a JSONArray as its "values" list) are read as well.
 */
object JsonUtils {

    /**
     * opt gives null for a missing key, and as? turns any non-object value into null.
     */
    fun parseJsonObject(key: String, json: JSONObject?): JSONObject? = fromGson(json?.opt(key)) as? JSONObject

    fun getJsonArray(key: String, json: JSONObject?): JSONArray? = fromGson(json?.opt(key)) as? JSONArray

    /**
     * A Map holding "nameValuePairs" becomes a JSONObject. Any other Map becomes a JSONArray of
     * its "values", empty when those are absent. Non-Maps pass through unchanged.
     */
    private fun fromGson(value: Any?): Any? = when {
        value !is Map<*, *> -> value
        // Nested values are converted recursively, so Gson maps at any depth become org.json
        // types.
        value.containsKey("nameValuePairs") -> JSONObject().apply {
            (value["nameValuePairs"] as? Map<*, *>)?.forEach { (k, v) -> put(k.toString(), fromGson(v)) }
        }
        else -> JSONArray((value["values"] as? Collection<*>)?.map { fromGson(it) } ?: emptyList<Any>())
    }

    fun getString(json: JSONObject?, key: String): String = getStringOrDefault(json, key, "")

    /**
     * JSON null is JSONObject.NULL, not a String, so it gives the default.
     */
    fun getStringOrDefault(json: JSONObject?, key: String, default: String): String =
        json?.opt(key) as? String ?: default

    fun getBoolean(key: String, json: JSONObject?): Boolean = getBooleanOrDefault(json, key, false)

    fun getBooleanOrDefault(json: JSONObject?, key: String, default: Boolean): Boolean =
        json?.opt(key) as? Boolean ?: default

    /**
     * Fractions are truncated, e.g. 3.9 gives 3; a numeric string such as "5" gives the default.
     */
    fun getIntOrDefault(json: JSONObject?, key: String, default: Int): Int =
        (json?.opt(key) as? Number)?.toInt() ?: default

    fun getLongOrDefault(json: JSONObject?, key: String, default: Long): Long =
        (json?.opt(key) as? Number)?.toLong() ?: default
}

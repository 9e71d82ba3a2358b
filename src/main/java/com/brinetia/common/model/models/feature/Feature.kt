/*
 * Holds a named feature flag with an on/off state, a JSON object of params and a segment string,
 * and reads typed values out of the params. Missing or unreadable keys fall back to a default
 * instead of failing. Most readers delegate to JsonUtils and ignore the enabled flag. Only
 * getStringOrDefault, and getStringById through it, return the default whenever the feature is
 * disabled.
 */
package com.brinetia.common.model.models.feature

import android.content.Context
import com.google.gson.Gson
import com.brinetia.hex.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedList
import java.util.Locale

data class Feature(val name: String, val enabled: Boolean, internal val params: JSONObject = JSONObject(), val segment: String = "") {

    companion object {
        /**
         * Placed in getIntegerList's result for each element that cannot be read as a number.
         */
        private const val UNPARSEABLE_INTEGER = -1
    }

    /**
     * Looks only at params, so a disabled feature with params is not empty.
     */
    fun isEmpty() = this.params.length() == 0

    fun getStringParam(paramName: String) = JsonUtils.getStringOrDefault(params, paramName, "")

    fun getStringOrDefault(paramName : String, default : String) : String {
        if (enabled) {
            val paramString = try {
                // A missing key throws and lands in the catch below; ifEmpty turns an empty string
                // into null, so "" also falls back to the default.
                params.getString(paramName).ifEmpty { null }
            } catch (e: JSONException) {
                null
            }
            return paramString ?: default
        } else {
            return default
        }
    }

    fun getObjectParam(paramName: String): JSONObject? {
        return try {
            // A missing key makes get throw, so the method returns null.
            val jsonPart : String? = Gson().toJson(params.get(paramName))
            // Text that does not parse as an object becomes an empty object rather than failing.
            val jsonObject = if (jsonPart == null) JSONObject() else { try {
                JSONObject(jsonPart)
            } catch (e: JSONException) {
                JSONObject()
            }}
            // Unwraps the "nameValuePairs" key from the object parsed out of the Gson output.
            JsonUtils.parseJsonObject("nameValuePairs", jsonObject)
        } catch (e: JSONException) {
            null
        }
    }

    fun getLongParam(paramName: String, default: Long = 0): Long {
        return JsonUtils.getLongOrDefault(params, paramName, default)
    }

    fun getBooleanParam(paramName: String, default: Boolean = false) = JsonUtils.getBooleanOrDefault(params, paramName, default)

    /**
     * Reads boolean params that were stored as ints (0 or 1)
     */
    fun getBooleanFromIntParam(paramName: String): Boolean = (JsonUtils.getIntOrDefault(params, paramName, 0) > 0)

    @JvmOverloads
    fun getIntParam(paramName: String, default: Int = 0) = JsonUtils.getIntOrDefault(params, paramName, default)

    /**
     * The resource's entry name is the param key, and the resource string itself is the default.
     */
    fun getStringById(context: Context, id: Int) = this.getStringOrDefault(context.resources.getResourceEntryName(id), context.getString(id))

    /**
     * Read a string array parameter as a set of strings, with the option to turn them all to uppercase
     */
    fun getStringSetFromListParam(paramName: String, capitalize: Boolean = false): Set<String> {
        // The param is read as an object that holds its strings under a "values" array.
        val stringArray = JsonUtils.getJsonArray("values", JsonUtils.parseJsonObject(paramName, params))
        var list = LinkedList<String>()
        try {
            var i = 0
            var len = stringArray?.length() ?: 0
            while (i < len) {
                list.add(stringArray?.getString(i) ?: "")
                i++
            }
        } catch (je: JSONException) { }
        if (capitalize) {
            // Locale.US makes the result independent of the device locale.
            list = LinkedList(list.map { it.uppercase(Locale.US) })
        }
        // Duplicates collapse, so ["a","A"] with capitalize gives {"A"}.
        return list.toSet()
    }

    fun getIntegerList(paramName: String): List<Int> {
        val intArray = JsonUtils.getJsonArray(paramName, params)
        val list = LinkedList<String>()
        try {
            var i = 0
            var len = intArray?.length() ?: 0
            while (i < len) {
                list.add(intArray?.getString(i) ?: "")
                i++
            }
        } catch (je: JSONException) { }
        // Each element is parsed as a float and truncated, so "3.7" gives 3 and "x" gives -1,
        // keeping positions aligned.
        return list.map { it.toFloatOrNull()?.toInt() ?: UNPARSEABLE_INTEGER }
    }

    @Deprecated("Access feature params only with the methods on the Feature class", replaceWith = ReplaceWith("params"))
    fun getParams(): JSONObject {
        return params
    }
}

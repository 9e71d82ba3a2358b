/*
 * Declares a contract for objects that take a configuration of type T, turn a Throwable into an
 * ApiResult.ApiError and report coded errors. ResponseUtils builds on it: it checks connectivity,
 * creates a HexApi through an ApiProvider and hands it back to that provider, and turns a JSON
 * error body into an ApiError, calling the helper's reportError along the way.
 */
package com.brinetia.common.api.configuration

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brinetia.common.api.model.ApiResult
import com.brinetia.hex.ApiProvider
import com.brinetia.hex.HexApi
import com.brinetia.hex.JsonUtils.getIntOrDefault
import com.brinetia.hex.JsonUtils.getStringOrDefault
import com.brinetia.hex.JsonUtils.parseJsonObject
import org.json.JSONObject

interface ConfigurationHelper<in T> {

    fun setConfig(config: T?)

    fun Throwable.mapError(c: Context): ApiResult.ApiError

    fun reportError(c: Context?, code: Int, domain: String, message: String)

    object ResponseUtils {
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork =
                connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            // Only Wi-Fi, cellular or Ethernet transports count; a missing active network, missing
            // capabilities or any other transport gives false.
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }

        suspend fun executeCall(provider: ApiProvider, context: Context): HexApi {
            val api = provider.createApi(context)
            // The provider that created the api also receives it through setConfig before the
            // caller gets it.
            provider.setConfig(api)
            return api
        }

        fun parseError(
            configurationHelper: ConfigurationHelper<*>,
            c: Context?,
            json: JSONObject
        ): ApiResult.ApiError {
            // A missing or JSON-null "err" makes the whole JSON text the message and skips
            // reportError.
            return if (json.isNull("err")) {
                ApiResult.ApiError(message = json.toString())
            } else {
                val err = parseJsonObject("err", json)
                // Absent fields fall back to 0 and empty text, so an empty err object still gives
                // an ApiError.
                val code: Int = getIntOrDefault(err, "code", 0)
                val domain: String = getStringOrDefault(err, "domain", "")
                val message: String = getStringOrDefault(err, "msg", "")
                // Reporting happens before the ApiError is built, so each non-null err is reported
                // once with the same values the caller receives.
                configurationHelper.reportError(c, code, domain, message)
                ApiResult.ApiError(code = code, domain = domain, message = message)
            }
        }
    }

    class EmptyMarker

}

package com.brinetia.hex

import android.content.Context
import com.brinetia.common.api.configuration.ConfigurationHelper
import com.brinetia.common.api.model.ApiResult
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Keeps the last created API object and turns failed calls into [ApiResult.ApiError].
 */
abstract class ApiErrorMapper<T> : ConfigurationHelper<T> {

    /**
     * The JvmName keeps the generated setter from clashing with the setConfig override on the JVM.
     */
    @set:JvmName("putConfig")
    var config: T? = null

    override fun setConfig(config: T?) {
        this.config = config
    }

    /**
     * An HTTP error whose body holds {"err": {...}} gives that error's code, domain and message;
     * any other failure (no connection, timeout, unreadable body) gives its message.
     */
    @JvmName("mapThrowable")
    fun mapError(t: Throwable, c: Context): ApiResult.ApiError {
        // string() consumes the error body, so it can be read only once.
        val body = (t as? HttpException)?.response()?.errorBody()?.string()
            ?: return ApiResult.ApiError(message = t.message)
        return try {
            ConfigurationHelper.ResponseUtils.parseError(this, c, JSONObject(body))
        } catch (e: JSONException) {
            // body is non-null only for an HttpException, so this cast holds. A non-JSON body
            // becomes the message, with the HTTP status as the code.
            ApiResult.ApiError(code = (t as HttpException).code(), message = body)
        }
    }

    /**
     * Lets extension calls such as e.mapError(c) in parseResponse reach this mapper.
     */
    override fun Throwable.mapError(c: Context): ApiResult.ApiError = mapError(this, c)

    override fun reportError(c: Context?, code: Int, domain: String, message: String) {
        ErrorReporter.report(c, "API_ERROR", JSONObject().put("code", code).put("domain", domain).put("message", message))
    }
}

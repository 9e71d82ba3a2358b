package com.brinetia.common.api.configuration

import android.content.Context
import com.brinetia.common.api.model.ApiResult
import com.brinetia.hex.JsonUtils.parseJsonObject
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException

/**
 * Reads the whole body as text, then returns Success with its "data" object, or the whole object,
 * when "err" is null or missing, and the parsed error otherwise.
 */
suspend fun  <T : Any> ConfigurationHelper<T>.parseResponse(
    c: Context,
    call: suspend () -> ResponseBody
): ApiResult<JSONObject> {
    // Any throwable from call or parsing is routed to mapError instead of propagating.
    try{
        val response = call()
        var reader: BufferedReader? = null
        val sb = StringBuilder()
        try {
            reader = BufferedReader(response.charStream())
            var line: String?
            while (reader.readLine()
                    .also { line = it } != null
            ) sb.append(line)
        } catch (e: IOException) {
            // A read failure comes back as an error; line breaks are never kept.
            e.printStackTrace()
            return e.mapError(c)
        } finally {
            // Closing the reader closes the response body and frees its connection.
            reader?.close()
        }
        // Lines are joined with no separator, so a break inside a JSON string value is lost.
        val s = sb.toString()

        val parsed = try {
            JSONObject(s)
        } catch (e: JSONException) {
            // Unparseable text is an error, not an empty object that would yield Success.
            return e.mapError(c)
        }
        // isNull is true both for a missing "err" key and for an explicit JSON null.
        return if (parsed.isNull("err")) {
            val data = parseJsonObject("data", parsed)
            // Without a "data" object the whole response is the payload.
            ApiResult.ApiSuccess(data ?: parsed)
        } else {
            ConfigurationHelper.ResponseUtils.parseError(this, c, parsed)
        }
    } catch (throwable: Throwable) {
        return throwable.mapError(c)
    }

}

package com.brinetia.common.api.configuration

import android.content.Context
import com.brinetia.common.api.model.ApiResult
import com.brinetia.hex.JsonUtils.parseJsonObject
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException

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
            // A read failure keeps the lines read so far; line breaks are never kept.
            e.printStackTrace()
        }
        val s = sb.toString()

        val parsed = try {
            JSONObject(s)
        } catch (e: JSONException) {
            // Unparseable text becomes an empty object, which has no "err" and so yields Success.
            JSONObject()
        }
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

/*
 * Adds configured parameters and a signature to every outgoing request and attaches user-agent and
 * accept-language headers. For GET, the existing query pairs are parsed into a map. For other
 * methods, the body is read as UTF-8 and split the same way. AppInfoParams.addParams fills
 * paramsToAdd, then RequestSigner.signRequest receives both maps and apiKey. Whatever paramsToAdd
 * then holds is added to the query, or appended to the body by rebuildWithParams.
 */
package com.brinetia.common.api.util

import com.brinetia.common.di.lazy.LazyHolder
import com.brinetia.common.util.security.RequestSigner
import com.brinetia.hex.AppInfoParams
import com.brinetia.hex.AppParamProvider
import com.brinetia.hex.TimeUnits
import java.net.CookieManager
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

class ApiRequestInterceptor(
    private val configuration: AppInfoParams
): AppParamProvider {

    /**
     * Used for logging requests at the basic level.
     */
    val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    /**
     * The interceptor used to sign requests and add the common headers.
     */
    val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val method = request.method
        if(method == "GET") {
            val originalParams = hashMapOf<String, String>()
            (request.url.query ?: "").split("&").forEach { param ->
                val keyValue = param.split("=")
                // Only pairs with exactly one "=" are kept. For example, "a=1&flag&b=x=y" yields
                // only a→1, and an empty query yields no entries.
                if (keyValue.size == 2) {
                    originalParams[keyValue[0]] = keyValue[1]
                }
            }
            val paramsToAdd = hashMapOf<String, String>()
            addParams(originalParams, paramsToAdd)
            // Runs after addParams, so the map it receives already holds the configured
            // parameters.
            RequestSigner.signRequest(originalParams, paramsToAdd, apiKey)
            val urlBuilder = request.url.newBuilder()
            for ((key, value) in paramsToAdd) {
                // addQueryParameter encodes each value and adds it alongside the existing query,
                // which is left unchanged.
                urlBuilder.addQueryParameter(key, value)
            }
            val newRequest = request.newBuilder()
                .url(urlBuilder.build())
                .apply {
                    addHeader("user-agent", "Android")
                    addHeader("accept-language", Locale.getDefault().language)
                }
                .build()
            chain.proceed(newRequest)
        } else {
            val buffer = okio.Buffer()
            // With no body, bodyToString is empty, so originalParams stays empty.
            val requestBody = request.body?.apply {
                writeTo(buffer)
            }
            val bodyToString = requestBody?.let { buffer.readUtf8() } ?: ""

            val originalParams = hashMapOf<String, String>()
            bodyToString.split("&").forEach { param ->
                val keyValue = param.split("=")
                if (keyValue.size == 2) {
                    originalParams[keyValue[0]] = keyValue[1]
                }
            }

            val paramsToAdd = hashMapOf<String, String>()
            addParams(originalParams, paramsToAdd)
            RequestSigner.signRequest(originalParams, paramsToAdd, apiKey)
            val newRequest = rebuildWithParams(request, paramsToAdd, request.method)

            // Headers are added to the builder before build, so they reach the request passed to
            // proceed.
            newRequest.apply {
                addHeader("user-agent", "Android")
                addHeader("accept-language", Locale.getDefault().language)
            }

            chain.proceed(newRequest.build())
        }
    }

    override val apiKey: String get() = configuration.apiKey

    override fun addParams(
        originalParams: HashMap<String, String>,
        paramsToAdd: HashMap<String, String>
    ) {
        configuration.addParams(originalParams, paramsToAdd)
    }

    companion object {
        val cookieManager = LazyHolder(
            ::CookieManager
        )

        /**
         * Twenty seconds, converted to milliseconds by TimeUnits.secondsToMillis.
         */
        val timeout: Long = TimeUnits.secondsToMillis(20)
    }

    private fun rebuildWithParams(
        request: Request,
        paramsToAdd: HashMap<String, String>,
        method: String
    ): Request.Builder {
        val body = request.body
        val originalBody = body?.let {
            val originalBuffer = Buffer().also { buffer ->
                it.writeTo(buffer)
            }
            originalBuffer.readUtf8()
        } ?: ""
        var newBody = originalBody
        // Each pair is appended as "&key=value" without encoding. For example, body "a=1" with
        // {s→x} becomes "a=1&s=x", and an empty body becomes "&s=x".
        paramsToAdd.forEach { (key, value) ->
            newBody += "&$key=$value"
        }
        return request.newBuilder().apply {
            // PUT and DELETE keep their method; every other method reaching here is rebuilt as
            // POST. All three keep the original body's content type, which is null when there was
            // no body.
            when (method) {
                "PUT" -> put(
                    RequestBody.create(
                        body?.contentType(),
                        newBody
                    )
                )
                "DELETE" -> delete(
                    RequestBody.create(
                        body?.contentType(),
                        newBody
                    )
                )
                else -> post(
                    RequestBody.create(
                        body?.contentType(),
                        newBody
                    )
                )
            }
        }
    }

}

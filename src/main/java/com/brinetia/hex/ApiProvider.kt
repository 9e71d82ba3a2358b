/*
 * Builds the Retrofit client for HexApi against a base URL that can be changed at runtime. Each
 * createApi call reads baseUrl at that moment and creates a new OkHttpClient. That client carries
 * the shared interceptor's logging and request interceptors, a cookie jar, one millisecond timeout
 * for every phase, and no response cache.
 */
package com.brinetia.hex

import android.content.Context
import com.brinetia.common.api.util.ApiRequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiProvider : ApiErrorMapper<HexApi>() {

    /**
     * The base URL is mutable and static, so a change only reaches APIs created after it.
     */
    companion object {
        /**
         * The backend's address; the start and the tests point it at a backend on this machine.
         */
        @JvmStatic
        var baseUrl: String = "https://api.example"
    }

    suspend fun createApi(context: Context): HexApi {
        val apiInterceptor = ApiRequestInterceptor(AppInfoParams(context))
        // Gson converts the bodies, and create returns an implementation of HexApi whose methods
        // run through this client.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                .addInterceptor(apiInterceptor.loggingInterceptor)
                .addInterceptor(apiInterceptor.interceptor)
                    .cookieJar(JavaNetCookieJar(ApiRequestInterceptor.cookieManager.value))
                .callTimeout(ApiRequestInterceptor.timeout, TimeUnit.MILLISECONDS)
                .connectTimeout(ApiRequestInterceptor.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(ApiRequestInterceptor.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(ApiRequestInterceptor.timeout, TimeUnit.MILLISECONDS)
                .cache(null)
                .build()
            ).addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HexApi::class.java)
    }
}

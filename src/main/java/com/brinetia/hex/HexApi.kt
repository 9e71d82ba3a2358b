package com.brinetia.hex

import com.brinetia.hex.model.models.LoginResponse
import com.brinetia.hex.model.models.UserResponse
import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Hex backend's calls, as Retrofit builds them in [ApiProvider.createApi]. The log-in opens a
 * session (a cookie) that later calls, such as [fetchDaily], are answered for.
 */
interface HexApi {

    /**
     * Form-encoded, so uid and did travel in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("session")
    suspend fun fetchSession(@Field("uid") userId: String, @Field("did") advertisingID: String): LoginResponse

    /**
     * GET calls carry uid in the query string.
     */
    @GET("eligibility")
    suspend fun checkEligibility(@Query("uid") userId: String): JsonObject

    @GET("config")
    suspend fun fetchConfig(@Query("uid") userId: String): UserResponse

    @FormUrlEncoded
    @POST("refresh")
    suspend fun refresh(@Field("uid") userId: String): UserResponse

    @FormUrlEncoded
    @POST("reward")
    suspend fun reward(@Field("uid") userId: String): UserResponse

    /**
     * Sends no uid, so the answer depends on the session the log-in opened.
     */
    @FormUrlEncoded
    @POST("daily")
    suspend fun fetchDaily(@Field("elapsedTime") elapsedTime: Long): UserResponse
}

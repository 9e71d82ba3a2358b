/*
 * ConfigLoader is a singleton that sends Hex backend calls through one shared ApiProvider. Each
 * suspend function gets the service from ConfigurationHelper.ResponseUtils.executeCall using the
 * holder and context, calls one endpoint, and wraps the reply in ApiResult.ApiSuccess. Any
 * Exception thrown along the way becomes an ApiResult.ApiError through mapError, which is handled
 * by the holder.
 */
package com.brinetia.hex.api.model

import android.content.Context
import com.brinetia.common.api.configuration.ConfigurationHelper
import com.brinetia.common.api.model.ApiResult
import com.brinetia.hex.ApiProvider
import com.brinetia.hex.HexApi
import com.brinetia.hex.PlayTimeTracker
import com.brinetia.hex.api.repository.UserRepository
import java.util.Calendar
import java.util.Date

object ConfigLoader: ConfigurationHelper<HexApi> {

    /**
     * This single holder is shared by every call: it carries the config from setConfig, builds
     * each call, maps failures and reports errors.
     */
    val holder: ApiProvider = ApiProvider()

    override fun setConfig(config: HexApi?) {
        holder.config = config
    }

    suspend inline fun loadConfig(context: Context) = try {
        val response = ConfigurationHelper.ResponseUtils.executeCall(holder, context).fetchConfig(UserRepository().getUserId(context))
        ApiResult.ApiSuccess(response)
    }catch (e: Exception){
        e.mapError(context)
    }

    suspend inline fun refreshConfig(context: Context) = try {
        val response = ConfigurationHelper.ResponseUtils.executeCall(holder, context).refresh(UserRepository().getUserId(context))
        ApiResult.ApiSuccess(response)
    }catch (e: Exception){
        e.mapError(context)
    }

    suspend inline fun fetchSession(context: Context) = try {
        // A new UserRepository is created for each id lookup, so the user id and advertising id
        // are read separately.
        val response = ConfigurationHelper.ResponseUtils.executeCall(holder, context).fetchSession(userId = UserRepository().getUserId(context), advertisingID = UserRepository().getAdvertisingId(context))
        ApiResult.ApiSuccess(response)
    }catch (e: Exception){
        e.mapError(context)
    }

    suspend inline fun fetchWithDate(context: Context, playTimeTracker: PlayTimeTracker) = try {
        val response = ConfigurationHelper.ResponseUtils.executeCall(holder, context)
        // The previous day must be read before the calendar is moved to now, or the two values
        // would always match.
        val lastDay = playTimeTracker.calendar.get(Calendar.DAY_OF_YEAR)
        playTimeTracker.calendar.time = Date()
        val currentDay = playTimeTracker.calendar.get(Calendar.DAY_OF_YEAR)
        // Reset the tracked time once the day has changed
        if(lastDay != currentDay)
            playTimeTracker.elapsedMillis = 0L
        ApiResult.ApiSuccess(response.fetchDaily(playTimeTracker.elapsedMillis))
    }catch (e: Exception){
        e.mapError(context)
    }

    suspend inline fun fetchReward(context: Context) = try {
        val response = ConfigurationHelper.ResponseUtils.executeCall(holder, context).reward(UserRepository().getUserId(context))
        ApiResult.ApiSuccess(response)
    }catch (e: Exception){
        e.mapError(context)
    }

    /**
     * Success means the backend lets this user see the Hex; a user it refuses comes back as its
     * ApiError.
     */
    suspend inline fun checkEligibility(context: Context) = try {
        val response = ConfigurationHelper.ResponseUtils.executeCall(holder, context).checkEligibility(UserRepository().getUserId(context))
        ApiResult.ApiSuccess(response)
    }catch (e: Exception){
        e.mapError(context)
    }

    /**
     * All error mapping for the wrappers above goes through the holder with the caller's context.
     */
    override fun Throwable.mapError(context: Context): ApiResult.ApiError = holder.mapError(this, context)

    override fun reportError(context: Context?, code: Int, domain: String, message: String) {
        holder.reportError(context, code, domain, message)
    }

}

/*
 * Gson-mapped user record with a default for every field, plus helpers that compare the current
 * units against maxUnits.
 */
package com.brinetia.hex.model.models

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("uid")
    val userId: String = "",

    @SerializedName("credits")
    val units: Int = 0,

    @SerializedName("maxUnits")
    val maxUnits: Int = 400,

    @SerializedName("timePlayed")
    val timePlayed: Long = 0L,

    @SerializedName("milestone")
    val milestone: Int = 0,

    @SerializedName("installLink")
    val installLink: String = "",

    @SerializedName("country")
    val country: String = ""
){
    /**
     * Gives the fraction of maxUnits reached; for example, 100 of 400 gives 0.25, and a maxUnits
     * of 0 gives Infinity or NaN.
     */
    val progress: Float
        get() = units / maxUnits.toFloat()

    fun hasReachedMaxUnits(): Boolean = units >= maxUnits
}

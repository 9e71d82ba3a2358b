/*
 * Gson-mapped login reply carrying the user record and the raw JSON object of features.
 */
package com.brinetia.hex.model.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("user") val user: User,
    @SerializedName("features") val features: JsonObject
)

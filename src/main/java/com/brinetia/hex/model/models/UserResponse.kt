package com.brinetia.hex.model.models

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to the milestone, reward, refresh and play-time calls: the user as changed
 * by the call.
 */
data class UserResponse(
    @SerializedName("user") val user: User
)

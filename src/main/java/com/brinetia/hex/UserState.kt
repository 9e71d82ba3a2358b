package com.brinetia.hex

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.model.models.User

/**
 * Compose state seeded from initialUser. units and milestone start from its fields, and
 * awardedUnits starts at 0.
 */
class UserState(val context: Context, initialUser: User, val showMilestone: () -> Unit) {
    val user = mutableStateOf(initialUser)
    val units = mutableStateOf(initialUser.units)
    val awardedUnits = mutableStateOf(0)
    val milestone = mutableStateOf(initialUser.milestone)
    /**
     * Initial value comes from UserRepository.shouldShowOnboarding for this context.
     */
    val termsAccepted = mutableStateOf(UserRepository.shouldShowOnboarding(context))
}

/*
 * Syncs an incoming user into UserState, recording newly awarded units and showing the milestone
 * when it changes.
 */
package com.brinetia.hex.view.compose

import com.brinetia.hex.UserState
import com.brinetia.hex.model.models.User

internal suspend fun updateUserEffect(store: UserState, user: User) {
    val units = user.units

    // Units are capped at maxUnits before comparing; for example, units 120, maxUnits 100 and
    // stored 80 give an award of 20.
    val diff = units.coerceAtMost(user.maxUnits) - store.units.value
    if (diff > 0) {
        store.awardedUnits.value = diff
    }

    // Handle milestone
    if(user.milestone != store.milestone.value) {
        store.milestone.value = user.milestone
        store.showMilestone()
    }

    store.user.value = user
    store.units.value = units
}

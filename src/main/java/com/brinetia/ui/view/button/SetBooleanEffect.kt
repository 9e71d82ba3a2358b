/*
 * Copies a nullable flag into a state, with null stored as false.
 */
package com.brinetia.ui.view.button

import androidx.compose.runtime.MutableState

internal suspend fun SetBooleanEffect(
    value: Boolean?,
    state: MutableState<Boolean>
) {
    state.value = value ?: false
}

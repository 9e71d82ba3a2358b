package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Creates a state holding the value returned by the current provider.
 */
internal class StateProviderLambdaAlt<T>(
    private val providerState: State<() -> T>
) : Function0<MutableState<T>> {
    /**
     * Reads the provider only at creation. Later changes to providerState leave this state
     * untouched.
     */
    override fun invoke(): MutableState<T> = mutableStateOf(providerState.value())
}

package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Creates a state holding the value returned by the current provider.
 */
internal class StateProviderLambda<T>(
    private val providerState: State<() -> T>
) : Function0<MutableState<T>> {
    /**
     * The provider is called once, when the state is created. Later provider changes do not update
     * the returned state.
     */
    override fun invoke(): MutableState<T> = mutableStateOf(providerState.value())
}

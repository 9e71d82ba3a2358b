package com.brinetia.hex

import androidx.compose.runtime.ProvidedValue

/**
 * Supplies the composition locals that UiTheme provides around its content (UiConfig.compositionProvider).
 */
interface CompositionProvider {

    /**
     * An empty list adds no composition locals.
     */
    operator fun invoke(): List<ProvidedValue<*>>
}

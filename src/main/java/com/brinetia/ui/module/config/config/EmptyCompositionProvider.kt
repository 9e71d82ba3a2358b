/*
 * Supplies no composition locals: its invoke always returns an empty list.
 */
package com.brinetia.ui.module.config.config

import androidx.compose.runtime.ProvidedValue
import com.brinetia.hex.CompositionProvider

internal object EmptyCompositionProvider : CompositionProvider {

    override fun invoke(): List<ProvidedValue<*>> = emptyList()
}

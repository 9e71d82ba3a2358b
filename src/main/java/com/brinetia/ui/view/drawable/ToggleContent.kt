/*
 * Wraps a Boolean in an inline value class whose invoke renders StepperDot with that flag.
 */
package com.brinetia.ui.view.drawable

import androidx.compose.runtime.Composable

@JvmInline
value class ToggleContent(
    private val enabled: Boolean
) {

    @Composable
    operator fun invoke() {
        StepperDot(enabled)
    }
}

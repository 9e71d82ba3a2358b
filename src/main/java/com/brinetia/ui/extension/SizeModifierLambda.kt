/*
 * Gives Modifier a composable invoke operator, usable inside this class, that returns its receiver
 * unchanged.
 */
package com.brinetia.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

internal class SizeModifierLambda {
    @Composable
    operator fun Modifier.invoke(): Modifier
    {

        val density = LocalDensity.current


        return this

    }

}

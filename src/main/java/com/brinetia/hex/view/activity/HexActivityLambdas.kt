/*
 * Holds one shared composable lambda, which renders nothing when invoked.
 */
package com.brinetia.hex.view.activity

import androidx.compose.runtime.Composable

internal object HexActivityLambdas {
    val hexContent: @Composable () -> Unit

    init {
        hexContent = {}
    }
}

package com.brinetia.ui.view.button

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda, the content of the back button preview.
 */
val contentLambda: @Composable () -> Unit = {
    ButtonContentLambda()
}

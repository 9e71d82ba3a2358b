package com.brinetia.ui.view.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared untracked composable lambda, with a fixed key identifying it across compositions.
 */
val contentLambda: ComposableLambda = composableLambdaInstance(
    key = -129636212,
    tracked = false
) { _: Composer, _: Int ->
    ButtonContentLambda()
}

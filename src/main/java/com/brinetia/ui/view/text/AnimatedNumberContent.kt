/*
 * Renders an animated content frame, passing the content lambda the number mapped from its key, or
 * the key itself when unmapped.
 */
package com.brinetia.ui.view.text

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AnimatedNumberContent(
    private val content: @Composable (targetState: Int) -> Unit,
    private val stateMap: MutableState<Map<Int, Int>>
) {

    @Composable
    fun AnimatedContentScope.Content(
        targetState: Int
    ) {
        content(stateMap.value[targetState] ?: targetState)
    }
}

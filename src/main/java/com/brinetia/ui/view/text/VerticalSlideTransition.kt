/*
 * Chooses the enter and exit animation for a change of animated content by comparing the numbers
 * that the shared state map holds for the initial and target keys. A rise uses the
 * SlideInFromBelow and SlideOutToAbove offsets. Any other change, including equal values, uses
 * SlideInFromAbove and SlideOutToBelow. Each slide is paired with a low-stiffness spring fade.
 */
package com.brinetia.ui.view.text

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.runtime.MutableState

internal class VerticalSlideTransition(
    private val stateMap: MutableState<Map<Int, Int>>
) : Function1<AnimatedContentTransitionScope<Int>, ContentTransform> {

    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        // Unmapped keys count as 0, so a move from an unmapped key to a key mapped to 3 counts as
        // a rise.
        val targetNumber = stateMap.value[scope.targetState] ?: 0
        val initialNumber = stateMap.value[scope.initialState] ?: 0

        val transform =
            if (targetNumber > initialNumber) (
                    slideInVertically(initialOffsetY = SlideInFromBelow)
                            + fadeIn(animationSpec = spring(stiffness = Spring.StiffnessLow)) with
                            slideOutVertically(targetOffsetY = SlideOutToAbove)
                            + fadeOut(animationSpec = spring(stiffness = Spring.StiffnessLow))
            ) else (
                    slideInVertically(initialOffsetY = SlideInFromAbove)
                            + fadeIn(animationSpec = spring(stiffness = Spring.StiffnessLow)) with
                            slideOutVertically(targetOffsetY = SlideOutToBelow)
                            + fadeOut(animationSpec = spring(stiffness = Spring.StiffnessLow))
                    )
        // Passing clip = false lets content draw outside the container bounds while its size
        // animates.
        return scope.run { transform using SizeTransform(clip = false) }
    }
}

/*
 * Shows an integer that moves toward each new target instead of jumping to it. The second overload
 * remembers the last settled target and a step target. A LaunchedEffect writes stepped values into
 * the step target, animateIntAsState tweens toward each one, and AnimatedContent redraws content
 * for every animated integer, using a transition built from movingUp. The first overload only
 * supplies content that formats the number, optionally inside a string resource.
 */
package com.brinetia.ui.view.text

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle

import com.brinetia.hex.TimeUnits
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.coroutines.delay

@Composable
fun AnimatedNumber(
    targetNumber: Int,
    stringRes: Int? = null,
    animationSpec: TweenSpec<Float> = tween(
        durationMillis = TimeUnits.secondsToMillis(2).toInt(),
        easing = FastOutSlowInEasing
    ),
    textStyle: TextStyle = LocalTextStyle.current,
    inlineContent: Map<String, InlineTextContent> = emptyMap()
) {
    AnimatedNumber(
        targetNumber,
        animationSpec = animationSpec,
        content = { number -> AnimatedNumberContent(number, stringRes, inlineContent, textStyle) }
    )
}

// Halves the value, rounded down to a multiple of 5 (at least 1), until it no longer exceeds the target.
internal fun stepDownTo(targetValue: Int, value: Int): Int {
    if(value <= targetValue) return value

    // Example: with target 30 and value 100, this gives 50, then 25, which is returned.
    val newValue:Int = 5 * floor((value/2.0)/5).toInt()

    return stepDownTo(targetValue, newValue.coerceAtLeast(1))
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedNumber(
    targetNumber: Int,
    animationSpec: TweenSpec<Int> = tween(durationMillis = TimeUnits.secondsToMillis(2).toInt(), easing = FastOutSlowInEasing),
    content: @Composable (number: Int) -> Unit,
) {
    val previousNumber = remember { mutableStateOf(targetNumber) }
    val number = remember { mutableStateOf(targetNumber) }
    val movingUp = remember { mutableStateOf(mapOf<Int, Int>()) }

    // animateIntAsState retargets its tween on every write to number, starting from its current
    // animated value.
    val numberAnimation = animateIntAsState(targetValue = number.value, animationSpec = animationSpec)

    // Keyed on targetNumber, so a new target cancels a running walk. Because previousNumber is
    // only updated at the end, the next walk starts from the last completed target.
    LaunchedEffect(targetNumber) {
        val incrementAmount = 10

        // Gaps under 10 skip the stepping; for example, going from 5 to 12 sets 12 at once.
        if(abs(targetNumber - previousNumber.value) < incrementAmount) {
            number.value = targetNumber
        } else if (targetNumber > previousNumber.value)  {
            // Walks in steps of 10, starting one step past the previous number and pausing 20 ms
            // between updates. For example, going from 3 to 40 sets 13, 23 and 33; 40 itself is set after the loops.
            for (i in (previousNumber.value + incrementAmount) .. targetNumber step incrementAmount) {
                number.value = stepDownTo(targetNumber, i)
                delay(20)
            }
        } else {
            // Going down from 40 to 3 sets 30, 20 and 10 before the final write.
            for (i in (previousNumber.value - incrementAmount) downTo targetNumber step incrementAmount) {
                number.value = i
                delay(20)
            }
        }
        // The steps of 10 can stop short of the target, so it is set last.
        number.value = targetNumber


        // An equal or higher target stores a map from the new number to the old one, while a lower
        // target stores an empty map. The map feeds verticalSlideTransition on the next
        // composition.
        if (previousNumber.value > number.value) {
            movingUp.value = mapOf()
        } else {
            movingUp.value = mapOf(Pair(number.value, previousNumber.value))
        }

        previousNumber.value = targetNumber
    }

    AnimatedContent(
        targetState = numberAnimation.value,
        transitionSpec = verticalSlideTransition(movingUp.value)
    ) {
        content(it)
    }
}

package com.brinetia.ui.view.text

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.brinetia.hex.TimeUnits

/**
 * By default the count runs for 2 seconds with FastOutSlowInEasing.
 */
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
    // Each intermediate value is rendered with the same string resource, style and inline content
    // as the final one.
    AnimatedNumber(
        targetNumber,
        animationSpec = animationSpec,
        content = { number -> AnimatedNumberContent(number, stringRes, inlineContent, textStyle) }
    )
}

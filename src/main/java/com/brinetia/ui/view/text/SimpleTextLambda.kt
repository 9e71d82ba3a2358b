package com.brinetia.ui.view.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

@Composable
internal inline fun SimpleTextLambda(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    maxLines: Int,
    enableAutoScaling: Boolean
) {
    // Forwards all five arguments to ButtonText unchanged. There are no defaults.
    ButtonText(text, modifier, color, maxLines, enableAutoScaling)
}

package com.brinetia.ui.view.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

@Composable
private fun TextRecomposeLambda(
    text: AnnotatedString,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign?
) {
    // maxLines is not passed here, so H5Text uses its own default.
    H5Text(text = text, modifier = modifier, color = color, align = textAlign)
}

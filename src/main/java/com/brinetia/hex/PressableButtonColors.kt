/*
 * Composable that creates a PressableButtonStyle and remembers it across recompositions. By
 * default, normal buttons use the theme's primary colours, and their disabled state uses
 * half-alpha background and 0.7-alpha content. Elevated buttons use primaryVariant instead. The
 * shimmer colour defaults to White when shimmer is on and to Unspecified otherwise.
 */
package com.brinetia.hex

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
public fun rememberPressableButtonColors(
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
        disabledContentColor = MaterialTheme.colors.onPrimary.copy(alpha = 0.7f)
    ),
    elevatedButtonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primaryVariant,
        disabledBackgroundColor = MaterialTheme.colors.primaryVariant.copy(alpha = 0.5f),
    ),
    shimmer: Boolean = false,
    shimmerColor: Color = if (shimmer) Color.White else Color.Unspecified,
): PressableButtonStyle {
    // remember has no keys, so the style keeps the arguments from the first composition even when
    // later calls pass different colours or shimmer values.
    return remember {
        // These positional arguments bind by order to PressableButtonStyle's parameters, so
        // reordering either side silently changes meaning.
        PressableButtonStyle(
            emptyList(),
            emptyList(),
            0f,
            buttonColors,
            elevatedButtonColors,
            null,
            null,
            shimmer,
            shimmerColor,
        )
    }
}

/*
 * Groups four CornerRadius values, one for each start and end corner.
 */
package com.brinetia.ui.extension

import androidx.compose.ui.geometry.CornerRadius

internal data class CornerPixels(
    val topStart: CornerRadius,
    val topEnd: CornerRadius,
    val bottomStart: CornerRadius,
    val bottomEnd: CornerRadius,
)

/*
 * Captures a user, a value, a title, x, y, a modifier and a size, and forwards each unchanged to
 * ProgressStickerLayout when invoked as a composable.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brinetia.hex.model.models.User

/**
 * Fields are fixed at construction, and nothing is recomputed between recompositions.
 */
private class ProgressMeterUserLambda(
    private val user: User,
    private val value: Int,
    private val title: String,
    private val x: Float,
    private val y: Float,
    private val modifier: Modifier,
    private val width: Float,
    private val height: Float,
) {

    @Composable
    operator fun invoke() {
        ProgressStickerLayout(
            user = user,
            value = value,
            title = title,
            x = x,
            y = y,
            modifier = modifier,
            width = width,
            height = height
        )
    }
}

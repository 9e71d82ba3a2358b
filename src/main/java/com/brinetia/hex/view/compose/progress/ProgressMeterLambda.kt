/*
 * Captures x, y, width, height, two callbacks and content, and forwards them unchanged to
 * HandleScreenSizeChanges when invoked as a composable.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composable

private class ProgressMeterLambda(
    private val x: Float,
    private val y: Float,
    private val width: Float,
    private val height: Float,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val content: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // onDismiss and onConfirm are passed on uncalled; this class never runs them itself.
        HandleScreenSizeChanges(
            x = x,
            y = y,
            width = width,
            height = height,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            content = content
        )
    }
}

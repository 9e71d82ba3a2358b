package com.brinetia.ui.view.drawable

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

/**
 * The layer of CircledNumber's digits: lifts them by 1dp, so that the digits, which sit on the baseline,
 * look centred in the circle.
 */
internal object CircledNumberLayer {
    /**
     * A negative translationY moves the layer up, and toPx keeps the lift the same on every
     * density.
     */
    fun block(scope: GraphicsLayerScope) = with(scope) {
        translationY = -1.dp.toPx()
    }
}

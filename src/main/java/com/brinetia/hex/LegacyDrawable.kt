/*
 * Deprecated open drawable base whose four overrides are all final, so subclasses cannot replace
 * drawing, alpha, colour filter or opacity handling. Alpha and colour filter calls are ignored.
 */
package com.brinetia.hex

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat

@Deprecated("Migrate UI to Compose")
open class LegacyDrawable : DrawableBase() {
    final override fun draw(canvas: Canvas): Unit {
        CanvasWrapper(canvas)
        throw NullPointerException()
    }

    final override fun setAlpha(alpha: Int) {}

    final override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    final override fun getOpacity(): Int = PixelFormat.OPAQUE
}

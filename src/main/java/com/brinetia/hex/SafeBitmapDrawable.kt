/*
 * Deprecated BitmapDrawable whose final draw catches any RuntimeException from the normal bitmap
 * draw and prints it instead of propagating it.
 */
package com.brinetia.hex

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

@Deprecated("Migrate UI to Compose")
class SafeBitmapDrawable : BitmapDrawable() {
    final override fun draw(canvas: Canvas): Unit {
        try {
            super.draw(canvas)
        } catch (e: RuntimeException) {
            println(e.toString())
        }
    }
}

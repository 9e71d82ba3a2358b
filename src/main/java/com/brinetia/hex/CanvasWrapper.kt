/*
 * Deprecated class that takes a Canvas as a plain constructor parameter, so it keeps no reference
 * to it.
 */
package com.brinetia.hex

import android.graphics.Canvas

@Suppress("unused")
@Deprecated("Migrate UI to Compose")
class CanvasWrapper(canvas: Canvas)

/*
 * A ConstraintLayout that takes every touch away from its children and handles it itself only
 * while enabled and clickable. It calls layoutListener after each layout pass. setShadow sets both
 * elevation and originalElevation from a dimension resource. The other public properties are plain
 * fields that none of this class's methods read.
 */
package com.brinetia.hex

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * base implementation of a ConstraintLayout that implements the
 * Shrinkable base behaviour.
 */
@Deprecated("Migrate UI to Compose")
open class ShrinkingConstraintLayout protected constructor(context: Context) : ConstraintLayout(context),
    Shrinkable {

    class ShrinkConfig

    var removeImageOnCancel: Boolean = false

    var unshrinkOnCancel = false

    var resizeDelay = 0L

    var shrinkView: ViewGroup? = null

    var dimOff = false

    var onAnimationEndListener: (() -> Unit)? = null

    var onAnimationStartListener: (() -> Unit)? = null

    var onNoClickListener: (() -> Unit)? = null

    var onCancelListener: (() -> Unit)? = null

    var neverRemoveImage: Boolean = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mImageView: ImageView

    var originalElevation = 0f

    var movedOff: Boolean = false

    var layoutListener: (() -> Unit)? = null

    var cornerRadius = 0F

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // While enabled and clickable, the layout's own handling takes the touch (press, click)
        if (isEnabled && isClickable) {
            return super.onTouchEvent(event)
        }
        // Not consuming the event lets the parent handle it, and once a down event is refused, the
        // rest of that gesture does not come back here.
        return false
    }

    final override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting every event means child views never receive touches; each one is routed to
        // onTouchEvent instead.
        return true
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs after the superclass has positioned the children, on every layout pass, whether or
        // not the bounds changed.
        layoutListener?.invoke()
    }

    /**
     * depth is a dimension resource id, with 0 meaning no shadow. For example, setShadow(0) sets
     * both values to 0f, and an unknown id makes getDimension throw Resources.NotFoundException.
     */
    public fun setShadow(depth: Int) {
        originalElevation =
            if (depth == 0) 0f else resources.getDimension(depth)

        elevation = if (depth == 0) 0f else resources.getDimension(depth)
    }
}

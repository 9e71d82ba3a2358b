/*
 * Touch listener that measures vertical finger velocity with a tracker it creates on the first
 * down event and reuses afterwards. Down events reset the tracker and record the event. Move
 * events add samples and compute speed. Up events are simply consumed, and every other action
 * returns false.
 */
package com.brinetia.hex

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View

class VelocityTouchListener : View.OnTouchListener {
    var tracker: VelocityTracker? = null
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (tracker == null) {
                    tracker = VelocityTracker.obtain()
                } else {
                    // Clearing drops samples from the previous gesture, so velocity reflects only
                    // the current one.
                    tracker!!.clear()
                }

                tracker?.addMovement(event)
                return true
            }
            MotionEvent.ACTION_UP -> {
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val velocityTracker = tracker
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event)
                    // 1000 makes units pixels per second; a reading of -250 (upward) keeps the
                    // move consumed, while -50 returns false.
                    velocityTracker.computeCurrentVelocity(1000)
                    val velocity: Float = velocityTracker.getYVelocity(event.getPointerId(event.actionIndex))
                    if (velocity > -100f) {
                        return false
                    }
                }
                // Also reached when no tracker exists yet, that is, a move arriving before any
                // down.
                return true
            }
        }
        return false
    }
}

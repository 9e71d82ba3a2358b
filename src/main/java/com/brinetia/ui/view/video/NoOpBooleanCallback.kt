/*
 * Boolean callback that ignores its argument, for use as a default listener.
 */
package com.brinetia.ui.view.video

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //No-op
    }
}

/*
 * Boolean listener that does nothing with the value it receives.
 */
package com.brinetia.ui.view.video

object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //No-op
    }
}

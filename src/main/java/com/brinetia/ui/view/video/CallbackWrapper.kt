/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package com.brinetia.ui.view.video

class CallbackWrapper(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

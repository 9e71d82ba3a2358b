/*
 * Tracks clicks by the simple class name of each view's context, in a map shared by every listener
 * instance. The first click from each class marks that class and throws NullPointerException, and
 * later clicks from it do nothing.
 */
package com.brinetia.hex

import android.view.View

@Deprecated("Migrate UI to Compose")
class ClickOnceListener : View.OnClickListener {
    override fun onClick(v: View) {
        val contextTag: String = v.context.javaClass.simpleName
        if (clickedContexts[contextTag] != true) {
            clickedContexts[contextTag] = true
            throw NullPointerException()
        }
    }

    class ClickOnceMarker

    companion object {

        private val clickedContexts: MutableMap<String, Boolean> = mutableMapOf()
    }
}

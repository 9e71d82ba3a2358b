/*
 * Observer of any nullable value, whose onChanged is called with each value it is delivered.
 */
package com.brinetia.hex

import androidx.lifecycle.Observer

class ChangeObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
        throw NullPointerException()
    }
}

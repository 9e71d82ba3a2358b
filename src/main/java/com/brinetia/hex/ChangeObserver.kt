package com.brinetia.hex

import androidx.lifecycle.Observer

class ChangeObserver : Observer<Any?> {
    override fun onChanged(string: Any?) {
        throw NullPointerException()
    }
}

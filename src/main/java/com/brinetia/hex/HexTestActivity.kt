/*
 * Opens an activity whose only setup is inflating hex_test_activity; onCreate is final, so
 * subclasses cannot change it.
 */
package com.brinetia.hex

import android.app.Activity
import android.os.Bundle

open class HexTestActivity: Activity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hex_test_activity)
    }
}

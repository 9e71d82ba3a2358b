package com.brinetia.hex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextActivityResolver {
    /**
     * Unwraps ContextWrappers until an Activity is found, e.g. a Compose view's themed context
     * resolves to its activity; null for an application context.
     */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        // The loop stops at the first context that isn't a ContextWrapper.
        while (current is ContextWrapper) {
            // Checked before unwrapping, since an Activity is itself a ContextWrapper.
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

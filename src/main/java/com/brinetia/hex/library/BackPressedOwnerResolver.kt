/*
 * Looks up the back-pressed dispatcher owner stored as a view tag, returning null when the tag is
 * missing or holds another type.
 */
package com.brinetia.hex.library

import android.view.View

import androidx.activity.OnBackPressedDispatcherOwner

import com.brinetia.hex.R

internal class BackPressedOwnerResolver : (View) -> OnBackPressedDispatcherOwner? {

    override fun invoke(view: View): OnBackPressedDispatcherOwner? {
        return view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
    }
}

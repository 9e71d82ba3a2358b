/*
 * Attaches a ViewModelStoreOwner to a view as a tag under the lifecycle library's view-tree key;
 * passing null clears it.
 */
package com.brinetia.hex

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R

@Suppress("unused")
object ViewTreeOwnerSetter {
    @JvmStatic
    fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner)
    }
}

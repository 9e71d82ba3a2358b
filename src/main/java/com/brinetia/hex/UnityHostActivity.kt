/*
 * Extends Unity's player activity so it also acts as its own lifecycle, ViewModel store,
 * saved-state and back-dispatcher owner, letting views such as Compose content find these owners
 * through the view tree. Every content-setting method first registers the activity as those owners
 * on the window's decor view, then lets the superclass attach the content. The lifecycle callbacks
 * advance lifecycleRegistry by hand after each super call. onCreate must restore saved state
 * before the registry leaves its initial state.
 */
package com.brinetia.hex

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.core.os.BuildCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.unity3d.player.UnityPlayerActivity

/**
 * A [UnityPlayerActivity] which implements [LifecycleOwner], [SavedStateRegistryOwner], [ViewModelStoreOwner], and
 * [OnBackPressedDispatcherOwner] to make all of them available in the view tree.
 */
open class UnityHostActivity : UnityPlayerActivity(), LifecycleOwner, ViewModelStoreOwner,
    SavedStateRegistryOwner, OnBackPressedDispatcherOwner {

    /**
     * The registry starts in INITIALIZED and only moves when the callbacks below set its state,
     * each after its super call.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * The store lives as long as the activity; clearing it in onDestroy clears every ViewModel it
     * holds.
     */
    override val viewModelStore = ViewModelStore()

    private val savedStateRegistryController =
        SavedStateRegistryController.create(this)

    /**
     * The dispatcher runs this fallback only when no enabled callback takes the back event; it
     * then runs the superclass's own back handling.
     */
    override val onBackPressedDispatcher = OnBackPressedDispatcher {
        try {
            super.onBackPressed()
        } catch (e: IllegalStateException) {
            // Only the IllegalStateException raised when back handling runs after state was saved
            // is swallowed; any other message, including null, is rethrown.
            if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                throw e
            }
        }
    }

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        // The owners go on the decor view before the content is attached, so views that look them
        // up when attached find them.
        window.decorView.applyDecorViewSetup()

        super.addContentView(view, params)
    }

    override val savedStateRegistry get() = savedStateRegistryController.savedStateRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX controller accepts a restore only while the lifecycle is still INITIALIZED,
        // so this must come before the state is set to CREATED.
        savedStateRegistryController.performRestore(savedInstanceState)

        super.onCreate(savedInstanceState)

        // Jumping from INITIALIZED to CREATED dispatches ON_CREATE to any registered observers.
        lifecycle.currentState = Lifecycle.State.CREATED

        onBackPressedDispatcher.run {
            // On Android 13 and later, the dispatcher is linked to the platform's back-invoked
            // dispatcher so system back gestures reach its callbacks.
            if (BuildCompat.isAtLeastT()) {
                setOnBackInvokedDispatcher(onBackInvokedDispatcher)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        lifecycle.currentState = Lifecycle.State.DESTROYED
        // DESTROYED is set first, so observers get the destroy event while their ViewModels still
        // exist.
        viewModelStore.clear()
    }

    override fun onResume() {
        super.onResume()
        lifecycle.currentState = Lifecycle.State.RESUMED
    }

    final override fun onStart() {
        super.onStart()
        // onStart is final, so subclasses cannot skip this state change.
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    /**  Add proper lifecycle owner references for [setContentView] **/
    override fun setContentView(layoutResID: Int) {
        window.decorView.applyDecorViewSetup()

        super.setContentView(layoutResID)
    }

    override val lifecycle get() = lifecycleRegistry

    override fun setContentView(view: View?) {
        window.decorView.applyDecorViewSetup()

        super.setContentView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        window.decorView.applyDecorViewSetup()

        super.setContentView(view, params)
    }

    /**
     * addContentView and every setContentView overload share this helper, so each way of setting
     * content registers the same four owners.
     */
    private fun View.applyDecorViewSetup() {
        // Setup the ViewTree such that these owners are available below the DecorView
        setViewTreeLifecycleOwner(this@UnityHostActivity)
        setViewTreeViewModelStoreOwner(this@UnityHostActivity)
        setViewTreeSavedStateRegistryOwner(this@UnityHostActivity)
        setViewTreeOnBackPressedDispatcherOwner(this@UnityHostActivity)
    }
}

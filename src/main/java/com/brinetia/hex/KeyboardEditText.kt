/*
 * Wraps an AppCompat edit text so that a back key press, caught before the soft keyboard consumes
 * it, runs an optional dismiss callback. IME done or unspecified editor actions are routed through
 * a shared companion helper to a boolean callback.
 */
package com.brinetia.hex

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

internal open class KeyboardEditText @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle) : AppCompatEditText(
	context!!, attrs, defStyleAttr
) {

	var keyboardDismissAction: (()->Unit)? = null

	companion object {
		fun onEditorAction(
			editorAction: () -> Boolean,
			v: TextView?,
			actionId: Int,
			event: KeyEvent?
		): Boolean {
			// Only done and unspecified action ids reach the callback; every other id returns
			// false, so default handling continues.
			if ((EditorInfo.IME_ACTION_DONE == actionId) || (EditorInfo.IME_ACTION_UNSPECIFIED == actionId)) {
				return editorAction()
			}
			return false
		}
	}

	override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean { //Hide softKeyboard
		return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
			keyboardDismissAction?.invoke() ?: Unit
			// Returning false lets the back event continue on, so the keyboard still closes after
			// the callback.
			false
		} else {
			super.onKeyPreIme(keyCode, event)
		}
	}

	fun setKeyboardAction(callback: () -> Boolean) {
		setOnEditorActionListener { v, actionId, event ->
			onEditorAction(callback, v, actionId, event)
		}
	}
}

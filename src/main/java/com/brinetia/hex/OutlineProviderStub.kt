/*
 * Outline provider that never sets an outline and throws NullPointerException whenever it is given
 * a non-null outline.
 */
package com.brinetia.hex

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class OutlineProviderStub : ViewOutlineProvider() {
	override fun getOutline(view: View?, outline: Outline?) {
		if (outline != null)
			throw NullPointerException()
	}
}

/*
 * Text view whose weight setter maps weights 1 and 2 to the default bold typeface and every other
 * value to the default typeface. The protected constructor means only subclasses can create it.
 * The setter does nothing in the layout editor preview.
 */
package com.brinetia.hex

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView

open class FontWeightTextView protected constructor(context: Context) : AppCompatTextView(context) {
    fun setTextWeight(textWeight: Int) {
        if (!isInEditMode) {
            val typeface = when (textWeight) {
                1, 2 -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
            this.setTypeface(typeface)
        }
    }
}

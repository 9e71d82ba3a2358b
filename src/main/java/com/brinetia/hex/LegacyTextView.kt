package com.brinetia.hex

import android.content.Context

/**
 * LEGACY: This TextView type is deprecated, please use [BrinetiaTextView] and
 * set `app:textWeight="bold"` to follow the new style.
 */
@Deprecated("Use BrinetiaTextView with app:textWeight=\"bold\"")
open class LegacyTextView(context: Context): FontWeightTextView(context)

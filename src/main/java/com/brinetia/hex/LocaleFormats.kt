/*
 * Holds four language codes and a shared NumberFormat, which stays null until something assigns
 * it.
 */
package com.brinetia.hex

import java.text.NumberFormat

internal object LocaleFormats {

    private val localesList = listOf(
        "en",
        "de",
        "ko",
        "fr"
    )

    var numberFormat: NumberFormat? = null
}

/*
 * Exposes CircledNumberContent through one internal object, which CircledNumberPreview hands to
 * UiTheme.
 */
package com.brinetia.ui.view.drawable

internal object CircledNumberLambdas {
    val content = CircledNumberContent
}

/*
 * Groups ColorContent under ColorLambdas.content for internal callers within this module.
 */
package com.brinetia.ui.view.drawable

internal object ColorLambdas {
    val content = ColorContent
}

/*
 * Pairs icon and border contents; PlayButton uses border while PlayButtonPreview uses icon.
 */
package com.brinetia.ui.view.drawable

internal object PlayButtonLambdas {
    val icon = PlayButtonIconContent
    val border = PlayButtonBorderContent
}

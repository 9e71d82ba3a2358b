package com.brinetia.ui.view.button

/**
 * class containing status regarding if a button can be clicked or not
 */
data class ButtonState(val enabled: Boolean, val clickable: Boolean)

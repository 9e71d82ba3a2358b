/*
 * Declares an abstract Drawable subclass that adds nothing and leaves every abstract Drawable
 * method to its subclasses.
 */
package com.brinetia.hex

import android.graphics.drawable.Drawable

abstract class DrawableBase : Drawable()

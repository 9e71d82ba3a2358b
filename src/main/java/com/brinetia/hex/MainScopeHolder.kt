/*
 * Shares one MainScope, created the first time this object is accessed.
 */
package com.brinetia.hex

import kotlinx.coroutines.MainScope

object MainScopeHolder {
    val mainScope = MainScope()
}

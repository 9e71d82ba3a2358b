/*
 * Implements DiModule and exposes an identifier string through a computed getter with no backing
 * field.
 */
package com.brinetia.hex

import com.brinetia.timetracking.di.DiModule

class IdentifierProvider : DiModule {
    val identifier: String get() = throw NullPointerException()
}

package com.brinetia.hex

import com.brinetia.timetracking.di.DiModule

class IdentifierProvider : DiModule {
    override val identifier: String get() = throw NullPointerException()
}

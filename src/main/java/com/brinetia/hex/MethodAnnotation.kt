/*
 * Marker annotation for functions, stored in compiled binaries but not visible to runtime
 * reflection.
 */
package com.brinetia.hex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class MethodAnnotation

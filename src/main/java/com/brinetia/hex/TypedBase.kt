/*
 * Declares an empty abstract class with a type parameter T and no members.
 */
package com.brinetia.hex

abstract class TypedBase<T>

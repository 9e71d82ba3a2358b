/*
 * Declares an empty open class that other classes may extend.
 */
package com.brinetia.hex

open class HexBase

/*
 * Declares an internal interface containing only an empty nested Holder class.
 */
package com.brinetia.hex

internal interface Marker2 {
	class Holder
}

/*
 * Extends SerializableMarker with an interface whose only member is the empty nested SerialMarker
 * class.
 */
package com.brinetia.hex

interface ExtendedSerializableMarker : SerializableMarker {
    class SerialMarker
}

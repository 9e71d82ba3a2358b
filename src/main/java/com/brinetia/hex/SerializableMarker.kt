/*
 * Interface with no members that only adds Serializable to its implementers.
 */
package com.brinetia.hex

import java.io.Serializable

interface SerializableMarker : Serializable

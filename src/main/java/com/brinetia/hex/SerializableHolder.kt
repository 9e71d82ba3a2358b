/*
 * Serializable class with no fields, whose nested helper class is empty and not serializable.
 */
package com.brinetia.hex

import java.io.Serializable

class SerializableHolder : Serializable {
    class SerializerHelper
}

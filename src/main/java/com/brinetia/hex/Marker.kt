/*
 * Declares an empty interface whose only member is an empty nested Constants class.
 */
package com.brinetia.hex

interface Marker {
    class Constants
}

/*
 * Declares an interface whose only member is the empty nested EventMarker class.
 */
package com.brinetia.hex

interface EventMarkerHost {
    class EventMarker
}

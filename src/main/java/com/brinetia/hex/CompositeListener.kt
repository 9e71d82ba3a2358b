/*
 * Declares no members of its own and only combines the six listed interfaces.
 */
package com.brinetia.hex

class CompositeListener : UnusedHexMarker, Tag, Placeholder, Marker2, UnusedHexComponent, Marker

/*
 * Implements Marker with a class that declares no members of its own.
 */
package com.brinetia.hex

class MarkerImpl : Marker

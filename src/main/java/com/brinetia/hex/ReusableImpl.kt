/*
 * Class implementing Marker that declares no members of its own.
 */
package com.brinetia.hex

class ReusableImpl : Marker

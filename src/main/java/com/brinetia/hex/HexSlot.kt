/*
 * Declares an empty class that has no members and no declared supertype.
 */
package com.brinetia.hex

class HexSlot

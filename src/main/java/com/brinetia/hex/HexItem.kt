/*
 * Declares an empty class with no members and no declared supertype.
 */
package com.brinetia.hex

class HexItem

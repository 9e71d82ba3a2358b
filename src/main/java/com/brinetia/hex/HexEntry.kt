/*
 * Declares an empty class with no fields, methods or supertypes.
 */
package com.brinetia.hex

class HexEntry

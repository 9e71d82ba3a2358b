/*
 * Declares an empty class that has no fields, methods or supertypes.
 */
package com.brinetia.hex

class HexNode

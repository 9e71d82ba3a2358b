/*
 * Declares an empty class with no members of any kind.
 */
package com.brinetia.hex

class HexShell

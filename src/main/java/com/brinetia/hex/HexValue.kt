/*
 * Declares an empty final class that has no members.
 */
package com.brinetia.hex

class HexValue

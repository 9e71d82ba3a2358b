package com.brinetia.common.util.security

/**
 * Formatting each byte of an array and joining the results gives two characters per byte.
 */
object HexByteFormatter {
    /**
     * Two lower-case hexadecimal digits, so a byte of -1 gives "ff".
     */
    fun format(byte: Byte): String = "%02x".format(byte)
}

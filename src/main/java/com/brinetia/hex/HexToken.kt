/*
 * Declares an empty class that holds no state or behaviour.
 */
package com.brinetia.hex

class HexToken

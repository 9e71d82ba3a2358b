/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.brinetia.hex

class HexHolder

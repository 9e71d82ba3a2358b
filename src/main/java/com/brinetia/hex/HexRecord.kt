/*
 * Declares an empty final class that carries no state or behaviour.
 */
package com.brinetia.hex

class HexRecord

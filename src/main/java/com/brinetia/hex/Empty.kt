/*
 * Declares a single empty class with no members or behavior.
 */
package com.brinetia.hex

class Empty

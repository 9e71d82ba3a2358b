/*
 * Empty class with no members and no behaviour in this code.
 */
package com.brinetia.hex

class EmptyHolder

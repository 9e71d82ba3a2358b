/*
 * Public class with no members and no supertype beyond Any.
 */
package com.brinetia.hex

public class Unused

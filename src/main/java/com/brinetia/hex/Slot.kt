/*
 * Public class declaring no properties, functions or supertypes.
 */
package com.brinetia.hex

public class Slot

/*
 * Public class declared without members, constructor parameters or supertypes.
 */
package com.brinetia.hex

public class ObjectHolder

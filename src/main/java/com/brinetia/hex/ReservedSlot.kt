/*
 * Public class declared without members, parameters or an explicit supertype.
 */
package com.brinetia.hex

public class ReservedSlot

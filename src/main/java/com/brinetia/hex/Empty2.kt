/*
 * Public class with no members and no supertype besides Any.
 */
package com.brinetia.hex

public class Empty2

/*
 * Public class with no members, used only by name.
 */
package com.brinetia.hex

public class Sentinel

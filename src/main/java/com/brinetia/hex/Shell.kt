/*
 * Public class with an empty declaration and the default constructor.
 */
package com.brinetia.hex

public class Shell

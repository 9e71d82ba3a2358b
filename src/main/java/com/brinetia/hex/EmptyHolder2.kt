/*
 * Public class with no properties, functions or constructor parameters declared.
 */
package com.brinetia.hex

public class EmptyHolder2

/*
 * Public class whose body is empty and whose constructor takes nothing.
 */
package com.brinetia.hex

public class Reserved

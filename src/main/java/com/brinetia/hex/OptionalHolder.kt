/*
 * Public class with an empty body and only the default constructor.
 */
package com.brinetia.hex

public class OptionalHolder

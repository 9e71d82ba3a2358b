/*
 * Abstract base with no members; ParentHolder in this package extends it.
 */
package com.brinetia.hex

public abstract class BaseHolder

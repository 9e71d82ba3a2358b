package com.brinetia.hex

/**
 * Interface that identifies a View classified as Shrinkable.
 */
interface Shrinkable

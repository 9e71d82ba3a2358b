/*
 * Public interface that declares no members for implementing types to supply.
 */
package com.brinetia.hex

public interface Capability{
}

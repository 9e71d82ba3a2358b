/*
 * Marks a set of UiConfig features; it declares no members itself.
 */
package com.brinetia.hex

public interface UiFeatures{
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.brinetia.hex;

public final class PlaceholderHolder {
}

/*
 * Open subclass of BaseHolder that nests an empty public Nested class.
 */
package com.brinetia.hex

public open class ParentHolder : BaseHolder() {
    public class Nested
}

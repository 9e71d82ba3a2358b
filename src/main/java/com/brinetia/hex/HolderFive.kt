/*
 * Empty class whose only member is an empty nested class.
 */
package com.brinetia.hex

class HolderFive {
    class HolderFiveNested
}

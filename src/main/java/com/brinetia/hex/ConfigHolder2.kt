/*
 * Open class with a nested Defaults class; neither declares any members.
 */
package com.brinetia.hex

open class ConfigHolder2 {
    class Defaults {

    }
}

/*
 * Class grouping two nested objects, Keys and Values, both currently without members.
 */
package com.brinetia.hex

class Constants() {
    object Keys {

    }

    object Values {

    }
}

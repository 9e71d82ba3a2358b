/*
 * Class with no properties or functions; only the default constructor exists.
 */
package com.brinetia.hex

class Registry {

}

/*
 * Class implementing Placeholder that declares no members of its own.
 */
package com.brinetia.hex

class DisposableImpl : Placeholder

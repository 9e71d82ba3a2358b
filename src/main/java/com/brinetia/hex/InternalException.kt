/*
 * Unchecked exception whose message argument is optional and goes straight to RuntimeException.
 */
package com.brinetia.hex

class InternalException(message: String = ""): RuntimeException(message)

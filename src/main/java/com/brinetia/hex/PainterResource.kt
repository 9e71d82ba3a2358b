/*
 * Pairs any painter content with an optional description, and the data class compares instances by
 * both fields.
 */
package com.brinetia.hex

data class PainterResource(val content: Any, val contentDescription: String? = null)

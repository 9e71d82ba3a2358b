/*
 * Value pair of a URL and its aspect ratio, with equality comparing both.
 */
package com.brinetia.hex

data class UrlData(
    val url: String, val aspectRatio: Double
)

/*
 * Lists the two media kinds, video and audio, in that order.
 */
package com.brinetia.hex

enum class MediaType {
    VIDEO,
    AUDIO;
}

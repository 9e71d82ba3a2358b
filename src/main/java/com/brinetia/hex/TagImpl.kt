package com.brinetia.hex

/**
 * Implements Tag and Tag2 and adds no state or behaviour of its own.
 */
class TagImpl : Tag, Tag2

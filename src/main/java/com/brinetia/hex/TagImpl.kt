package com.brinetia.hex

/**
 * Implements Tag and UiFeatures and adds no state or behaviour of its own.
 */
class TagImpl : Tag, UiFeatures

package com.brinetia.hex

/**
 * The Hex overlay's UiConfig features; it adds none of its own, so every component keeps its defaults.
 */
class HexUiTheme : UiFeatures

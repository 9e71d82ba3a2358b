package com.brinetia.ui.module.config.config

import com.brinetia.hex.CompositionProvider
import com.brinetia.hex.TagImpl
import com.brinetia.hex.UiFeatures
import com.brinetia.ui.module.config.ui.UiThemeSettings

/**
 * Every field has a default, so UiConfig() is a complete config. Its default compositionProvider
 * adds no locals.
 */
data class UiConfig(
    val features: UiFeatures = TagImpl(),
    val theme: UiThemeSettings = UiThemeSettings(),
    /* allows the app to provide any value as a composition local, making it available
       when using this module
     */
    val compositionProvider: CompositionProvider = EmptyCompositionProvider
)

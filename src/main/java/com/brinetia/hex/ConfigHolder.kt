/*
 * Holds the current UiConfig globally, starting from a default instance, and updateConfig replaces
 * the whole object.
 */
package com.brinetia.hex

import com.brinetia.ui.module.config.config.UiConfig

object ConfigHolder {

    class ThemeColorsHolder

    var config: UiConfig = UiConfig()

    fun updateConfig(config: UiConfig) {
        this.config = config
    }
}

package com.brinetia.ui.module.config.config

import androidx.compose.runtime.ProvidedValue
import com.brinetia.hex.ProgressStickerTutorialUpdater

/**
 * Default provider: supplies no composition locals, so content only sees those that MaterialTheme
 * sets.
 */
internal object EmptyCompositionProvider : ProgressStickerTutorialUpdater {

    override fun invoke(): List<ProvidedValue<*>> = emptyList()
}

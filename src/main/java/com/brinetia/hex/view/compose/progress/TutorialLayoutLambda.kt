/*
 * Holds every argument of one ProgressTutorialCard call and, each time it is invoked with a
 * Composer, calls ProgressTutorialCard again with those same arguments.
 */
package com.brinetia.hex.view.compose.progress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import com.brinetia.hex.UserState

/**
 * Calls the tutorial card again with the arguments of its first call.
 */
internal class TutorialLayoutLambda(
    private val userState: UserState,
    private val stringWidth: Dp?,
    private val stringHeight: Dp?,
    private val brinetiaUnitsOffset: Pair<*, *>,
    private val holdText: String,
    private val fabAlpha: Float,
    private val fabStickerEnabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags passed on are the stored changedFlags with bit 1 set, run through
     * updateChangedFlags. They are not the changed value that invoke receives.
     */
    override fun invoke(composer: Composer, changed: Int) = ProgressTutorialCard(
        userState,
        stringWidth,
        stringHeight,
        brinetiaUnitsOffset,
        holdText,
        fabAlpha,
        fabStickerEnabled,
        onClick,
        composer,
        updateChangedFlags(changedFlags or 1)
    )
}

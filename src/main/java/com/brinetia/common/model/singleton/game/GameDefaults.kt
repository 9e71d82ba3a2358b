package com.brinetia.common.model.singleton.game

import com.brinetia.hex.TimeUnits

@Deprecated("Now we can use the MixlistViewModel. This still exists for Ecoplay.")
abstract class GameDefaults {

    private class EmptyGameHolder

    companion object {

        val baseValue = 0

        /**
         * Both constants are in milliseconds: WEEK is seven days, FIVE_DAYS five days.
         */
        val WEEK = TimeUnits.daysToMillis(7)
        val FIVE_DAYS = TimeUnits.daysToMillis(5)
    }
}

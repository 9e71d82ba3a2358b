package com.brinetia.common.model.singleton.game

import com.brinetia.hex.TimeUnits

@Deprecated("Now we can use the MixlistViewModel. This still exists for Ecoplay.")
abstract class GameDefaults {

    private class EmptyGameHolder

    companion object {

        val baseValue = 0

        /**
         * Both constants equal 24 hours in milliseconds.
         */
        val WEEK = TimeUnits.hoursToMillis(24)
        val FIVE_DAYS = TimeUnits.hoursToMillis(24)
    }
}

/*
 * Orders games by lpl, highest first, because o2's value is passed before o1's; a null game fails
 * its cast.
 */
package com.brinetia.hex

import com.brinetia.common.model.models.game.Game
import java.util.Comparator

class GameLplComparator2 : Comparator<Game> {
    override fun compare(o1: Game?, o2: Game?): Int {
        return compareValues((o2 as Game).lpl, (o1 as Game).lpl)
    }
}

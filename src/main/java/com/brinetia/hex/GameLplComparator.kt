/*
 * Orders games by lpl, highest first, by swapping the arguments to compareValues, so a game with
 * lpl 5 sorts before one with lpl 3.
 */
package com.brinetia.hex

import com.brinetia.common.model.models.game.Game

internal class GameLplComparator : Comparator<Game> {
    override fun compare(
        o1: Game,
        o2: Game
    ): Int {
        return compareValues(o2.lpl, o1.lpl)
    }
}

/*
 * Clears the stored level-up state by writing null to the game key and 0 to the level, units and
 * pxp keys, in that order.
 */
package com.brinetia.common.api.repository.user

import com.brinetia.common.util.storage.PreferenceStore
import com.brinetia.hex.HelperHolder

suspend fun HelperHolder.saveLevelUp(){
    PreferenceStore.putStringSuspend(null, "game_level_up_game_key", null)
    PreferenceStore.putIntSuspend("game_level_up_level_key", 0)
    PreferenceStore.putIntSuspend("game_level_up_units_key", 0)
    PreferenceStore.putIntSuspend("game_level_up_pxp_key", 0)
}

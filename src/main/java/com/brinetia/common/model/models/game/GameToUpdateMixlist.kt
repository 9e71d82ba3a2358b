/*
 * Mutable holder pairing a pid and unit multiplier with an optional Campaign.
 */
package com.brinetia.common.model.models.game

data class GameToUpdateMixlist(
    var pid: String,
    var unitMultiplier: Double,
    var campaign: Campaign? = null,
)

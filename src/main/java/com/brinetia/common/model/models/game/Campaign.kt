/*
 * Describes a timed campaign that adjusts a multiplier, built directly or from a JSON object plus
 * a flag marking it global. getAdjustedMultiplier applies mod according to the campaign type and
 * rounds down to a half step, while the time checks compare the start and end timestamps against
 * the current clock.
 */
package com.brinetia.common.model.models.game

import com.brinetia.common.model.models.bonus.SpecialOfferData
import com.brinetia.hex.JsonUtils
import org.json.JSONObject
import java.io.Serializable
import kotlin.math.floor

class Campaign(
    var pid : String,
    var campID : String,
    var campTitle: String,
    var campExplanation : String,
    var type : String,
    var mod : Double,  //0.1 for +.1 //or 2 for 2x //2.1 to set to 2.1
    val start : Long,
    val end : Long,
    var sortValue : Float,
    var isGlobal : Boolean
) : Serializable, SpecialOfferData {

    constructor(jsonCampaign : JSONObject, isGlobal : Boolean) : this(
        JsonUtils.getString(jsonCampaign, "pid"),
        JsonUtils.getString(jsonCampaign, "camp_id"),
        JsonUtils.getString(jsonCampaign, "title"),
        JsonUtils.getString(jsonCampaign, "explanation"),
        JsonUtils.getString(jsonCampaign, "type"),
        JsonUtils.getDouble("mod", jsonCampaign),
        JsonUtils.getLongOrDefault(jsonCampaign, "start", 0),
        JsonUtils.getLongOrDefault(jsonCampaign, "end", 0),
        JsonUtils.getDouble("sortValue", jsonCampaign).toFloat(),
        isGlobal
    )

    companion object {
        const val TYPE_ADDITION = "unit_plus"
        const val TYPE_MULTIPLICATION = "unit_x"
        const val TYPE_SET = "unit_set"
    }

    fun getAdjustedMultiplier(multiplier : Double) : Double {
        val adjustedMultiplier = when(type) {
            TYPE_SET -> mod
            TYPE_ADDITION -> multiplier + mod
            TYPE_MULTIPLICATION -> multiplier * mod
            else -> multiplier
        }

        // Rounds down to the nearest 0.5: a multiplier of 1.5 under unit_x with mod 1.7 gives
        // 2.55, then floor(5.1)/2 = 2.5; an unknown type still rounds, so 1.3 becomes 1.0.
        return (floor(adjustedMultiplier*2)/2)
    }

    fun isOver() : Boolean {
        return timeRemaining() <= 0
    }

    /**
     * Both bounds are inclusive, so at exactly the end time the campaign is still valid while
     * isOver already reports true.
     */
    override fun isValid() : Boolean {
        val now = System.currentTimeMillis()
        return now <= end && start <= now
    }

    override fun duration() : Long {
        return end - start
    }

    override fun timeRemaining() : Long {
        return end - System.currentTimeMillis()
    }

    val boostType = "paidBoost"
}

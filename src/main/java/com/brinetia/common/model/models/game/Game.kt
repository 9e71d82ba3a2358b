/*
 * Holds one game entry built from a JSON object with short keys, and derives the values used to
 * show and open it. The constructor reads every field through JsonUtils in a fixed order, because
 * several flags are computed from fields read earlier. The class computes status flags from
 * numeric codes and limits some values to a valid range. After construction the fields stay
 * mutable, and the getters work on their current values, with fallbacks between image URLs and the
 * current clock for countdowns.
 */
package com.brinetia.common.model.models.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brinetia.hex.JsonUtils
import com.brinetia.hex.ListItem
import com.brinetia.hex.truncateLines
import java.util.TimeZone
import org.json.JSONObject

/**
 * The class is open, and gameBundle and isLoader are open, so subclasses can change what they
 * report while reusing the same parsing.
 */
open class Game : ListItem {
    var packageNumber: String = ""
    var title: String = ""
    var desc: String = ""
    var rating: Double = 0.0
    var ratingCount: Int = 0
    var coolRank: Double = 0.0
    var mlRank: Double = 0.0
    var offerId: String = ""
    var networkId: String = ""
    var converted: Boolean = false
    var category: String = ""
    var categoryEnglish: String = ""
    var revenue: Double = 0.0
    var isNewArrival: Boolean = false
    var did: String = ""
    var imgURL: String = ""
    var mixHigh: String = ""
    var detailsHigh: String = ""
    var loadImg: String = ""
    var portraitImg: String = ""
    var largePortraitImg: String = ""
    var fullImg: String = ""
    var videoURL: String = ""
    var appLink: String = ""
    var economyVersion: Int = 0
    var gameLevel: Int = 0
    var gameTime: Long = 0
    var gxp: Int = 0
    var gxpForLevel: Int = 0
    var unitsRewardedAtLevelUp: Int = 0
    var maxGameLevel: Int = 0
    var fpts: Long = 0
    var lpl: Long = 0
    var unitMultiplier: Double = 0.0
    var pxpMultiplier: Double = 0.0
    var appURL: String = ""
    var impressionUrl: String = ""
    var pxpForLevel: Int = 0
    var unitsForLevel: Int = 0
    var totalUnitsAvailable: Int = 0
    var gameTimeForLevel: Long = 0
    var frontEnd: Boolean = false
    var isDiscover: Boolean = false
    var isSecretDiscover: Boolean = false
    var imgList: List<String> = ArrayList()
    var latestMessage: Long = 0
    var userLastSaw: Long = 0
    var minChatLevel: Int = 0
    var comingSoonUnlock: Long = 0
    var pinUrl: String = ""
    var pinUrlWide: String = ""
    var unitsDropped: Boolean = false
    /**
     * The status codes are ordered, so badgesUnlocked is a plain greater-than test against
     * BADGES_CREATED.
     */
    var badgesStatus: Int = BADGES_CREATED
    var badgesUnlocked: Boolean = false
    var numBadges: Int = 0
    var numCompleted: Int = 0
    var badgeUpdated: String = ""
    var achievementsEnabled: Boolean = false
    var isLoyalty: Boolean = false
    /**
     * -1.0 marks "no usable score". The constructor keeps a parsed value only when it falls inside
     * its accepted range.
     */
    var blackPantherScore: Double = -1.0
    var campaignId: String? = null
    var isInstall: Boolean = false
    var unlockTime: Long = 0L
    var timezone = 0
    @JvmField
    var campaign: Campaign? = null
    var selected = false
    var isNew = false
    var isSearchResult = false

    /**
     * jsonGame defaults to null, so a Game can be created without data. Every field is then filled
     * from JsonUtils's fallback values.
     */
    constructor(jsonGame: JSONObject? = null) {

        packageNumber = JsonUtils.getString(jsonGame, "pid")
        title = JsonUtils.getString(jsonGame, "tit")
        desc = JsonUtils.getString(jsonGame, "des")
        rating = JsonUtils.getDouble("rt", jsonGame)
        ratingCount = JsonUtils.getInt("rtc", jsonGame)
        coolRank = JsonUtils.getDouble("cr", jsonGame)
        mlRank = JsonUtils.getDouble("mlr", jsonGame)
        offerId = JsonUtils.getString(jsonGame, "oid")
        networkId = JsonUtils.getString(jsonGame, "nid")
        // Only status code 2 counts as converted. For example, 1 or 3 both give false.
        converted = JsonUtils.getInt("sta", jsonGame) == 2
        category = JsonUtils.getString(jsonGame, "cat")
        categoryEnglish = JsonUtils.getString(jsonGame, "tcat")
        revenue = JsonUtils.getDouble("rev", jsonGame)
        isNewArrival = JsonUtils.getBoolean("na", jsonGame)
        did = JsonUtils.getString(jsonGame, "did")
        imgURL = JsonUtils.getString("url_img", jsonGame)
        mixHigh = JsonUtils.getString("tgimg_h", jsonGame)
        detailsHigh = JsonUtils.getString("tdimg_h", jsonGame)
        loadImg = JsonUtils.getString("tlimg_h", jsonGame)
        portraitImg = JsonUtils.getString("port_img", jsonGame)
        largePortraitImg = JsonUtils.getString("lport_img", jsonGame)
        fullImg = JsonUtils.getString("full_img", jsonGame)
        videoURL = JsonUtils.getString("vurl", jsonGame)
        appLink = JsonUtils.getString(jsonGame, "app_link")
        economyVersion = JsonUtils.getInt("e_ver", jsonGame)
        gameLevel = JsonUtils.getInt("clv", jsonGame)
        gxp = JsonUtils.getInt("cgxp", jsonGame)
        gxpForLevel = JsonUtils.getInt("tgxp", jsonGame)
        unitsRewardedAtLevelUp = JsonUtils.getInt("nlu", jsonGame)
        maxGameLevel = JsonUtils.getInt("mglv", jsonGame)
        fpts = JsonUtils.getLongOrDefault(jsonGame, "fpts", 0L)
        lpl = JsonUtils.getLongOrDefault(jsonGame, "lpl", 0L)
        unitMultiplier = JsonUtils.getDouble("um", jsonGame)
        pxpMultiplier = JsonUtils.getDouble("pxpm", jsonGame)
        appURL = JsonUtils.getString(jsonGame, "trk")
        impressionUrl = JsonUtils.getString(jsonGame, "imp_trk")
        frontEnd = JsonUtils.getInt("fe", jsonGame) == 1
        isDiscover = JsonUtils.getInt("dw", jsonGame) == 1
        // This is derived from offerId, not from a JSON key, so it must run after offerId is
        // assigned above.
        isSecretDiscover = offerId.contains("discoverweekly")
        imgList = ArrayList()
        latestMessage = JsonUtils.getLongOrDefault(jsonGame, "gcgts", 0L)
        userLastSaw = JsonUtils.getLongOrDefault(jsonGame, "gcts", 0L)
        // Int.MAX_VALUE is passed as the fallback, so a missing key yields a level far above any
        // real one.
        minChatLevel = JsonUtils.getIntOrDefault(jsonGame, "min_level", Int.MAX_VALUE)
        comingSoonUnlock = JsonUtils.getLongOrDefault(jsonGame, "comingSoonUnlock", 0L)
        pinUrl = JsonUtils.getString("pinurl", jsonGame)
        pinUrlWide = JsonUtils.getString("pinurlw", jsonGame)
        unitsDropped = JsonUtils.getInt("ud", jsonGame) == 1 && !isDiscover
        badgesStatus = JsonUtils.getInt("badge", jsonGame)
        // Derived from the badgesStatus just read. A status of 1 gives false, and 2 or 3 give
        // true.
        badgesUnlocked = badgesStatus > BADGES_CREATED
        numBadges = JsonUtils.getInt("bcount", jsonGame)
        numCompleted = JsonUtils.getInt("ccount", jsonGame)
        badgeUpdated = JsonUtils.getString(jsonGame, "bupdated")
        achievementsEnabled = JsonUtils.getInt("achievements", jsonGame) == 1
        isLoyalty = JsonUtils.getInt("lu", jsonGame) == 1
        blackPantherScore = -1.0
        campaignId = JsonUtils.getString(jsonGame, "campaignId")
        val imgjArray = JsonUtils.getJsonArray("imgList", jsonGame)
        for (x in 0 until imgjArray.length()) {
            if (!JsonUtils.getStringAt(imgjArray, x).contains("undefined"))
                (imgList as ArrayList<String>).add(JsonUtils.getStringAt(imgjArray, x))
        }
        // unlockTime is read only when "kp" is 1. Otherwise it stays 0, and timeUntilGXPUnlocked
        // then returns 0.
        if (JsonUtils.getInt("kp", jsonGame) == 1) {
            isInstall = true
            unlockTime = JsonUtils.getLongOrDefault(jsonGame, "uts", 0L)
        } else
            isInstall = false

        // "tz" is read as a string first so that an empty value or "-1" can be caught. Those cases
        // fall back to the device's raw offset in milliseconds, for example 7200000 for a zone two
        // hours ahead of UTC.
        val timezoneTmp = JsonUtils.getString(jsonGame, "tz")
        timezone = if (timezoneTmp == "" || timezoneTmp == "-1") TimeZone.getDefault().rawOffset
        else
            JsonUtils.getInt("tz", jsonGame)

        // The inclusive range drops 0.0 and anything above 1.0. For example, 0.5 is kept, while
        // 0.0 or 1.5 become -1.0.
        blackPantherScore = JsonUtils.getDouble("list_points_orig", jsonGame).takeIf { score ->
            score in (0.0001..1.0)
        } ?: -1.0

        // campaign stays null when "camp" does not parse. gameBundle then writes "NONE" for it.
        JsonUtils.parseJsonObject("camp", jsonGame)?.let { c ->
            campaign = Campaign(c, false)
        }
    }

    fun createPlayStoreIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$packageNumber"))
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        return intent
    }

    /**
     * Each pass keeps the text before the first hyphen, en dash, em dash, horizontal bar or colon,
     * then trims characters up to and including space. For example, "Alpha – Quest: Remix" becomes
     * "Alpha". A title that starts with a separator becomes empty.
     */
    val choppedTitle: String
        get() {
            // keep only the main title before any dash variant or colon
            var titleStr = title.split("-".toRegex())[0].trim { it <= ' ' }
            titleStr = titleStr.split("\u2013".toRegex())[0].trim { it <= ' ' }
            titleStr = titleStr.split("\u2014".toRegex())[0].trim { it <= ' ' }
            titleStr = titleStr.split("\u2015".toRegex())[0].trim { it <= ' ' }
            titleStr = titleStr.split(":".toRegex())[0].trim { it <= ' ' }
            return titleStr
        }

    val displayGameLevel: Int
        get() = gameLevel

    val gameValue: Long
        get() = gxp.toLong()

    val gameValueForLevel: Long
        get() = gxpForLevel.toLong()

    /**
     * A new Bundle is built on each access, and every value is a string. IS_DW holds "true" or
     * "false".
     */
    open val gameBundle: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("OFFER_ID", offerId)
            bundle.putString("TITLE", title)
            bundle.putString("PID", packageNumber)
            bundle.putString("NETWORK_ID", networkId)
            bundle.putString("IS_DW", "$isDiscover")
            bundle.putString("CAMPAIGN", campaign?.campID ?: "NONE")
            return bundle
        }

    /**
     * Always false here. It is open so that a subclass can mark itself differently.
     */
    open val isLoader: Boolean
        get() = false

    /**
     * Narrows with toInt, so only values within Int range come back unchanged through gameValue
     * and gameValueForLevel.
     */
    fun setGameValues(gameValue: Long, gameValueForLevel: Long) {
        gxp = gameValue.toInt()
        gxpForLevel = gameValueForLevel.toInt()
    }

    /**
     * Falls back to mixHigh when fullImg is empty. The result can still be empty if both are
     * empty.
     */
    val fullNetflixImage: String
        get() = if (fullImg.isNotEmpty()) fullImg else mixHigh

    /**
     * The fallback order is large portrait, then portrait, then imgURL. When large is false,
     * largePortraitImg is never considered.
     */
    fun getPortraitImage(large: Boolean): String {
        return if (large && largePortraitImg.isNotEmpty()) largePortraitImg else
            if (portraitImg.isNotEmpty()) portraitImg else imgURL
    }

    val shortTitle: String
        get() = title.truncateLines(numLines = 1)

    /**
     * Remaining milliseconds until comingSoonUnlock, never negative. For example, an unlock 5000
     * ms ahead gives 5000, and a past or 0 value gives 0.
     */
    val timeUntilDelayedGameUnlocked: Long
        get() = (comingSoonUnlock - System.currentTimeMillis()).coerceAtLeast(0)

    val timeUntilGXPUnlocked: Long
        get() = (unlockTime - System.currentTimeMillis()).coerceAtLeast(0)

    /**
     * A null URL is rejected, and so is any URL that does not mention the Play Store host or
     * "market". A store link with an "id=" parameter must also contain packageNumber. An empty
     * packageNumber matches any such link.
     */
    fun isURLCorrect(url: String?): Boolean {
        if (url == null) return false
        return if (url.contains("play.google.com") || url.contains("market")) {
            //sometimes the trk is a market link with no reference to a pid. we'll accept those
            if (!url.contains("id=")) {
                return true
            }
            url.contains(packageNumber)
        } else {
            false
        }
    }

    /**
     * Not capped at maxGameLevel. For example, a gameLevel of 4 gives "5" even if 4 is the
     * maximum.
     */
    fun nextGameLevel(): String {
        return (gameLevel + 1).toString()
    }

    companion object {
        const val SHORT_TITLE_LENGTH = 22
        //Badge statuses
        const val BADGES_CREATED = 1
        /**
         * Both this value and BADGES_ACKNOWLEDGED are above BADGES_CREATED, so the constructor
         * treats either as unlocked.
         */
        const val BADGES_UNLOCKED = 2
        const val BADGES_ACKNOWLEDGED = 3
    }
}

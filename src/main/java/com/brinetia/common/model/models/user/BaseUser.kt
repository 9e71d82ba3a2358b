/*
 * Models a user read from a server JSON object: the primary constructor copies each short JSON key
 * into a mutable field through JsonUtils helpers, with explicit fallbacks for the timestamps, the
 * badge counts, parental consent and gender. After construction the fields are the only state, and
 * the other methods derive answers from them. The consent checks combine the country list, the
 * birthday or server age and the consent version. The time helpers measure from firstPlayed, and
 * the name getters prefer username over first and last names. No method needs another to be called
 * first.
 */
package com.brinetia.common.model.models.user

import android.content.Context
import android.os.Bundle
import android.webkit.WebSettings
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.hex.CountryUtils
import com.brinetia.hex.JsonUtils
import com.brinetia.hex.TimeUnits
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base class for User model
 */
open class BaseUser {
    @JvmField var uid: String
    var blocked: Boolean
    var privacy: String
    @JvmField var credits: Int
    /**
     * A null list makes isAnyCountryInEU return true, so the consent checks then treat the user as
     * if in the EU.
     */
    var countries: JSONArray?
    @JvmField var totalTime: Long
    @JvmField var totalGXP: Int
    @JvmField var totalGames: Int
    @JvmField var highestLevel: Int
    @JvmField var totalUnits: Int
    /**
     * calculateAge reads the integer keys "y", "m" and "d" from this object and compares "m" with
     * a 1-based current month.
     */
    @JvmField var bday: JSONObject?
    @JvmField var age: Int
    var inviteEventType: String
    var rid: String
    var email: String?
    var rewardEmail: String?
    var ref: String
    var fcm: String
    var lctr: String
    var isDev: Boolean
    var isGuest: Boolean
    var timezone: Long
    @JvmField var username: String?
    var firstName: String
    var lastName: String
    /**
     * Used as an epoch-millisecond baseline by the sign-up time helpers; when "fpts" is absent it
     * stays 0, so those helpers then measure from the epoch.
     */
    var firstPlayed: Long
    @JvmField var pxp: Int
    @JvmField var pxpForLevel: Int
    var gxpBonusRate: Int
    var unitsForLevel: Int
    @JvmField var playerLevel: Int
    var hardCap: Int
    var economyVersion: Int
    @JvmField var totalPXP: Int
    var ltv: Int
    var ltc: Int
    @JvmField var avatarUrl: String
    /**
     * genderFromUser maps only 1, 2 and 3 to names: server "gn" 0 gives 1 and "male", while an
     * absent key makes getInt throw and falls back to MALE, which is 0 and reads as "unknown".
     */
    @JvmField var gender: Int
    var inviteEventValue: Int
    var referrerUnitsNum: Int
    var referreeUnitsNum: Int
    var referralsRedeemed: Int
    var shareUnits: Int
    var abGroup: Int
    var anon: Boolean
    var optOut: Boolean?
    @JvmField var consentToTerms: Boolean
    @JvmField var parentalConsent: Boolean
    /**
     * Read from "ppr" and matched by allowAppLockdown against the feature's lockdown version list.
     */
    @JvmField var consentVersion: Int
    var needsEmailValidation: Boolean
    var invalidEmail: Boolean
    var desc: String
    var lsn: Long
    var lpgn: String
    var lpg: String

    // Ban model
    @JvmField var profileBan: Long
    @JvmField var socialBan: Long

    // Newsletter
    var newsletterBonus: Boolean

    // Friends
    var nfg: Int
    var nfr: Int

    // Follow
    var localFollowsUser: Boolean
    var userFollowsLocal: Boolean
    var followStamp: Long // When the friendship was struck

    // Badges
    var numBadges: Int
    var numCompleted: Int

    // Ref data (optional extra data)
    var refType: String? = null
    var refChannel: String? = null
    var refCampaign: String? = null
    var refID: String? = null
    var refExtra: String? = null
    var refGroup: Int? = null
    var refLink: String? = null

    // Am I?
    var isMe: Boolean? = null

    // Gems
    @JvmField var gems: Int

    //TGE
    var totalEarnedGems: Int

    // Loyalty Frequency Status level
    var loyaltyLevel: String

    // Hide loyalty status
    var hideLoyaltyStatus: Boolean

    /**
     * Builds every field from the JSON object's keys, and a null object is passed on to each
     * JsonUtils call unchanged; key names differ from field names, for example "hyperwalletEmail"
     * fills rewardEmail and "country" fills lctr.
     */
    constructor(jsonUser: JSONObject?) {
        uid = JsonUtils.getString(jsonUser, "uid")
        blocked = JsonUtils.getBoolean("blocked", jsonUser)
        privacy = JsonUtils.getString(jsonUser, "privacy")
        credits = JsonUtils.getInt("credits", jsonUser)
        countries = JsonUtils.getJsonArray("countries", jsonUser)
        totalTime = JsonUtils.getLongOrDefault(jsonUser, "ttime", 0)
        totalGXP = JsonUtils.getInt("tgxp", jsonUser)
        totalGames = JsonUtils.getInt("tgp", jsonUser)
        highestLevel = JsonUtils.getInt("hgl", jsonUser)
        totalUnits = JsonUtils.getInt("tue", jsonUser)
        bday = JsonUtils.parseJsonObject("bd", jsonUser)
        age = JsonUtils.getInt("age", jsonUser)
        inviteEventType = JsonUtils.getString(jsonUser, "inviteEventType")
        rid = JsonUtils.getString(jsonUser, "rid")
        email = JsonUtils.getString(jsonUser, "email")
        rewardEmail = JsonUtils.getString(jsonUser, "hyperwalletEmail")
        ref = JsonUtils.getString(jsonUser, "ref")
        fcm = JsonUtils.getString(jsonUser, "fcm")
        lctr = JsonUtils.getString(jsonUser, "country")
        isDev = JsonUtils.getBoolean("isdev", jsonUser)
        isGuest = JsonUtils.getBoolean("guest", jsonUser)
        timezone = JsonUtils.getLongOrDefault(jsonUser, "ltz", 0)
        username = JsonUtils.getString(jsonUser, "uname")
        firstName = JsonUtils.getString(jsonUser, "fname")
        lastName = JsonUtils.getString(jsonUser, "lname")
        firstPlayed = JsonUtils.getLongOrDefault(jsonUser, "fpts", 0)
        pxp = JsonUtils.getInt("pxp", jsonUser)
        pxpForLevel = JsonUtils.getInt("pxpfl", jsonUser)
        gxpBonusRate = JsonUtils.getInt("gxpbr", jsonUser)
        unitsForLevel = JsonUtils.getInt("ufl", jsonUser)
        playerLevel = JsonUtils.getInt("plv", jsonUser)
        hardCap = JsonUtils.getInt("hc", jsonUser)
        economyVersion = JsonUtils.getInt("e_ver", jsonUser)
        totalPXP = JsonUtils.getInt("tpxp", jsonUser)
        ltv = JsonUtils.getInt("ltv", jsonUser)
        ltc = JsonUtils.getInt("ltc", jsonUser)
        // Turns the literal text "null" into an empty string, so callers can test avatarUrl for
        // emptiness alone.
        avatarUrl = with(JsonUtils.optString("av", jsonUser)) {
            if (contentEquals("null")) "" else this
        }
        // Stored one above the server's value, so 0 means no gender was given
        gender = try {
            jsonUser?.getInt("gn")?.plus(1) ?: MALE
        } catch (e: JSONException) {
            MALE
        }
        inviteEventValue = JsonUtils.getInt("inviteEventValue", jsonUser)
        referrerUnitsNum = JsonUtils.getInt("rrunits", jsonUser)
        referreeUnitsNum = JsonUtils.getInt("reunits", jsonUser)
        referralsRedeemed = JsonUtils.getInt("r_count", jsonUser)
        shareUnits = JsonUtils.getInt("share", jsonUser)
        abGroup = JsonUtils.getInt("abt", jsonUser)
        anon = JsonUtils.getBoolean("anon", jsonUser)
        optOut = JsonUtils.getBoolean("optout", jsonUser)
        consentToTerms = parseConsent(jsonUser)
        parentalConsent = JsonUtils.getBooleanOrDefault(jsonUser, "pc", false)
        consentVersion = JsonUtils.getInt("ppr", jsonUser)
        // True only when the server's "val" equals 1; any other number, including a missing value,
        // leaves it false.
        needsEmailValidation = JsonUtils.getInt("val", jsonUser) == EMAIL_VALIDATION_REQUIRED
        invalidEmail = JsonUtils.getBoolean("eb", jsonUser)
        desc = JsonUtils.getString(jsonUser, "desc")
        lsn = JsonUtils.getLongOrDefault(jsonUser, "lsn", 0)
        lpgn = JsonUtils.getString(jsonUser, "lpgn")
        lpg = JsonUtils.getString(jsonUser, "lpg")
        profileBan = JsonUtils.getLongOrDefault(jsonUser, "pbts", 0)
        socialBan = JsonUtils.getLongOrDefault(jsonUser, "sbts", 0)
        newsletterBonus = JsonUtils.getBoolean("news", jsonUser)
        nfg = JsonUtils.getInt("nfg", jsonUser)
        nfr = JsonUtils.getInt("nfr", jsonUser)
        localFollowsUser = JsonUtils.getBoolean("user_follows_other", jsonUser)
        userFollowsLocal = JsonUtils.getBoolean("other_follows_user", jsonUser)
        followStamp = JsonUtils.getLongOrDefault(jsonUser, "ts", 0)
        // These two counters fall back to -1 rather than 0, so an absent count stays distinct from
        // a real zero.
        numBadges = JsonUtils.getIntOrDefault(jsonUser, "b_count", -1)
        numCompleted = JsonUtils.getIntOrDefault(jsonUser, "c_count", -1)
        gems = JsonUtils.getInt("gems", jsonUser)
        totalEarnedGems = JsonUtils.getInt("tge", jsonUser)
        loyaltyLevel = JsonUtils.getString(jsonUser, "loyalty")
        hideLoyaltyStatus = JsonUtils.getBoolean("hide_lf", jsonUser)
    }

    /**
     * Runs the JSON constructor with null, then sets username, email and bday to null whatever
     * JsonUtils returns for a missing object.
     */
    constructor() : this(null) {
        username = null
        email = null
        bday = null
    }

    /**
     * An answer of true means EU rules may apply: this happens when the list is null, when reading
     * any entry throws JSONException, or when CountryUtils.isEuCountry accepts any entry, while an
     * empty list gives false.
     */
    open fun isAnyCountryInEU(): Boolean {
        if (this.countries == null) {
            return true
        }
        val countriesSize = this.countries?.length()
        for (x in 0 until (countriesSize ?: 0)) {
            val isEu = try {
                with(this.countries!!.getString(x)) {
                    CountryUtils.isEuCountry(this)
                }
            } catch (e: JSONException) {
                return true
            }
            if (isEu) return true
        }
        return false
    }

    /**
     * True only when play time, total GXP and games played are all exactly zero.
     */
    open fun isNewishUser(): Boolean = this.totalTime == 0L && this.totalGXP==0 && this.totalGames==0

    open fun requireExplicitConsent(context: Context): Boolean {
        return isAnyCountryInEU()
    }

    /**
     * Consent holds if "uc" read as a string is anything other than "false", or if it reads as
     * boolean true; when the key is absent both defaults give false.
     */
    fun parseConsent(jsonUser: JSONObject?): Boolean {
        return (JsonUtils.getStringOrDefault(jsonUser, "uc", "false")
                    != "false") || JsonUtils.getBooleanOrDefault(jsonUser, "uc", false)
    }

    fun requireParentalConsent(context: Context): Boolean {
        // An unset bday gives age 0, which counts as under 16
        val age = this.calculateAge()
        if (age == 0) {
            // Contents of the bday object
            val log = Bundle()
            log.putString("bday", this.bday?.toString() ?: "empty")
        }
        // For example, age 15 returns true only if isAnyCountryInEU also returns true, while age
        // 16 or more always returns false.
        return (age < AGE_OF_NO_PARENT_CONSENT_NEEDED) && requireExplicitConsent(context)
    }

    /**
     * True only when the feature's "lockdown_versions" integer list contains this user's
     * consentVersion.
     */
    fun allowAppLockdown(feature: Feature): Boolean {
        val lockdownVersions = feature.getIntegerList("lockdown_versions")
        return lockdownVersions.contains(consentVersion)
    }

    val fullName: String
        get() {
            // With no username, the name is first plus space plus last when both are set;
            // otherwise the two are joined directly, so first "Ana" with an empty last name gives
            // "Ana".
            if(username == null || username?.length == 0){
                return if(this.firstName.length > 0 && this.lastName.length > 0){
                    this.firstName.plus(" ").plus(this.lastName)
                } else {
                    this.firstName.plus(this.lastName)
                }
            } else {
                return username ?: ""
            }
        }

    /**
     * A positive server age wins outright; otherwise the age comes from the stored birthday, and 0
     * means it could not be found.
     */
    fun calculateAge(): Int {
        if (age > 0) {
            return age
        }
        // The birthday may not be set
        if (this.bday == null) {
            return 0
        }

        val year = JsonUtils.getIntOrDefault(this.bday, "y", 0)
        val month = JsonUtils.getIntOrDefault(this.bday,"m", 0)
        val day = JsonUtils.getIntOrDefault(this.bday, "d", 0)

        // A missing month is not checked here: month 0 never reaches the decrement below, so the
        // age is just the year difference.
        if(year == 0 || day == 0){
            return 0
        }

        val today = Calendar.getInstance()
        val currentYear = today.get(Calendar.YEAR)
        val currentMonth = today.get(Calendar.MONTH) + 1
        val currentDay = today.get(Calendar.DATE)

        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead; born in month 6 on day 15 and checked in month 6 on day 10, a difference of 14
        // becomes 13.
        var age = currentYear - year
        if (month >= currentMonth) {
            if (month == currentMonth) {
                if (day > currentDay) {
                    --age
                }
            } else {
                --age
            }
        }
        return age
    }

    /**
     * @return the gender from the user object in string format
     */
    val genderFromUser: String
        get() = when (gender) {
            1 -> { "male" }
            2 -> { "female" }
            3 -> { "other" }
            else -> { "unknown" }
        }

    /**
     * Converts now minus firstPlayed from milliseconds to hours with TimeUnits.
     */
    fun getHoursSinceSignUp(): Int {
        return TimeUnits.millisToHours(Calendar.getInstance().timeInMillis - firstPlayed)
    }

    /**
     * Returns milliseconds left until hoursOffset hours after firstPlayed, negative once that
     * moment has passed; at 10 hours after sign-up, an offset of 24 gives about 14 hours in
     * milliseconds.
     */
    fun getTimeFromSignUp(hoursOffset: Int): Long {
        return firstPlayed + TimeUnits.hoursToMillis(hoursOffset) - Calendar.getInstance().timeInMillis
    }

    /**
     * Shifts the elapsed time since firstPlayed by msOffset, converts it to days with TimeUnits
     * and compares the result with day.
     */
    fun isOnDay(day: Int, msOffset: Long = 0): Boolean {
        return TimeUnits.millisToDays(Calendar.getInstance().timeInMillis - firstPlayed + msOffset) == day
    }

    fun isOnlyMeUser(): Boolean {
        return privacy == PRIVACY_ONLY_ME
    }

    val name: String
        get() {
            // The safe call gives null for a null username and true for an empty one, so either
            // case falls back to firstName.
            if (username?.isEmpty() != false) {
                return if (firstName.isEmpty()) "" else firstName
            }
            return username ?: ""
        }
    val allCapsName: String
        get() {
            // Upper-casing follows the device's default locale, so the same name can upper-case
            // differently on, say, a Turkish-locale device.
            val locale = Locale.getDefault()
            return with(name) {
                toUpperCase(locale)
            }
        }

    companion object {
        /**
         * requireParentalConsent asks for parental consent only below this age.
         */
        private const val AGE_OF_NO_PARENT_CONSENT_NEEDED = 16

        @JvmStatic
        fun getUserAgent(context: Context): String {
            return try {
                WebSettings.getDefaultUserAgent(context)
            } catch (exception: Exception) {
                ""
            }
        }

        const val PRIVACY_PUBLIC = "public"
        /**
         * isOnlyMeUser compares the privacy field with this exact string, so matching is
         * case-sensitive.
         */
        const val PRIVACY_ONLY_ME = "onlyMe"
        const val MALE = 0
        const val FEMALE = 1
        const val OTHER = 2
        private const val EMAIL_VALIDATION_REQUIRED = 1
    }
}

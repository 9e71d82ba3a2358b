package com.brinetia.timetracking.model.models.install

import org.json.JSONException
import org.json.JSONObject

/**
 * This is a representation of an installed app. These are read into the dao & stored in a db table.
 */
class InstalledApp {

    /**
     * Only fields above their defaults are written, since -1 and 0 mean unset. An app with nothing
     * set gives an empty object, and a JSONException gives null.
     */
    fun toJson(): JSONObject? {
        val json = JSONObject()

        try {
            if (launchCount > 0) {
                json.put("lc", launchCount)
            }

            if (lastUsed > 0) {
                json.put("lu", lastUsed)
            }

            if (fingerprint > 0) {
                json.put("fp", fingerprint)
            }

            // The blank objectId set by the state constructor is left out here.
            if (objectId != null && objectId != "") {
                json.put("oid", objectId)
            }

            if (day1Count > 0) {
                json.put("d1", day1Count)
            }

            if (day7Count > 0) {
                json.put("d7", day7Count)
            }

            if (day30Count > 0) {
                json.put("d30", day30Count)
            }

            // Apps built with (name, version) keep stamp at 0, so "stamp" is omitted for them.
            if (stamp > 0) {
                json.put("stamp", stamp)
            }

        } catch (e: JSONException) {
            return null
        }

        return json
    }

    /**
     * package name; <strong>MUST NOT BE NULL</strong>!
     */
    val packageName: String

    /**
     * The install state of the app
     */
    var state: InstallState = InstallState.UNKNOWN

    /**
     * game object id; blank when the app is built from an install state
     */
    val objectId: String?

    /**
     * Fingerprint of the installed app
     */
    var fingerprint: Long = -1

    /**
     * One-day count
     */
    var day1Count: Long = -1

    /**
     * 7-day count
     */
    var day7Count: Long = -1

    /**
     * Thirty day count
     */
    var day30Count: Long = -1

    /**
     * time stamp of the app's values; stays 0 for apps built with an object id
     */
    var stamp: Long = 0

    /**
     * How many times was this app launched?
     */
    var launchCount = -1

    /**
     * the unix timestamp of this app was last used
     */
    var lastUsed: Long = -1

    /**
     * This is set at construction, and neither toJson nor copyFrom carries it.
     */
    var createdAt: Long = System.currentTimeMillis()

    /**
     * The stamp is set to now and objectId to "". toJson therefore writes "stamp" but never "oid"
     * for these apps.
     */
    internal constructor(name: String, state: InstalledApp.InstallState) {
        packageName = name
        this.state = state
        objectId = ""
        stamp = System.currentTimeMillis()
    }

    /**
     * The version is stored as objectId, and the state stays UNKNOWN.
     */
    internal constructor(name: String, version: String?) {
        packageName = name
        objectId = version
    }

    /**
     * This does not copy packageName, state, objectId or createdAt, so the receiver keeps its own
     * identity and install state.
     */
    fun copyFrom(installedApp: InstalledApp) {
        day1Count = installedApp.day1Count
        day7Count = installedApp.day7Count
        day30Count = installedApp.day30Count
        stamp = installedApp.stamp
        launchCount = installedApp.launchCount
        lastUsed = installedApp.lastUsed
        fingerprint = installedApp.fingerprint
    }

    /**
     * Enum class to determine the install state of the underlying installed app
     */
    enum class InstallState {

        /**
         * The app is installed
         */
        INSTALLED,

        /**
         * Install state of an app is unknown (ie. it could be installed or it got removed;
         * we can't tell); this is the default state
         */
        UNKNOWN,

        /**
         * The app was removed
         */
        REMOVED;
    }

    companion object
}

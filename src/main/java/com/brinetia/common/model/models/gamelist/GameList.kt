/*
 * Models one list of games read from JSON: display fields, an optional unlock time, an ordered
 * list of package ids and the parsed Game objects. The pid list drives ordering: getGamePosition
 * looks a game up in it, and getListBundle adds that position together with the list's own
 * position, type and title to the game's bundle. A separate dirty list collects pids without
 * duplicates until clearDirty empties it. Getters return new lists, so callers cannot change the
 * internal ones.
 */
package com.brinetia.common.model.models.gamelist

import android.os.Bundle
import android.os.Parcelable
import com.brinetia.common.model.models.game.Game
import com.brinetia.hex.JsonUtils
import org.json.JSONObject
import java.util.UUID

open class GameList(data: JSONObject?, val listPosition: Int) {

    /**
     * A fresh random id is made for each instance, so two lists built from the same JSON get
     * different ids.
     */
    var id = UUID.randomUUID().toString()
    var title: String = JsonUtils.getString(data, "title")
    var emoji: String = JsonUtils.optString("emoji", data)
    var type: String = JsonUtils.getString(data, "type")
    var large: Boolean = JsonUtils.getBoolean("large", data)
    val unlock = JsonUtils.getLongOrDefault(data, "unlock", 0)
    var lastEvaluatedKey: JSONObject? = null

    var scrollState : Parcelable? = null

    private val pidList = ArrayList<String>()
    private val dirtyList = ArrayList<String>()
    private val gamesList = ArrayList<Game>()

    companion object {
        const val LIST_ARG = "GAME_LIST_ARG"

        const val POPULAR = "pop"
        const val SIMILAR_GAMES = "sim"
        const val CATEGORY = "cat"
        const val TRENDING_NOW = "trend"
        const val SPECIAL_OFFER = "special"
        const val TAG = "tag"
        const val NEW_RELEASE = "new"
        const val BRINETIA_FAVORITE = "mist"
        const val BECAUSE_YOU_PLAYED = "bec"
        const val NEW_ARRIVAL = "arr"
        const val BOOSTED = "boost"
        const val COMING_SOON = "soon"
        const val DISCOVER_WEEKLY = "dw"
        const val KEEP_PLAYING = "kp"
    }

    init {
        val pidsJson = JsonUtils.getJsonArray("pids", data)
        for (i in 0 until pidsJson.length()) {
            pidList.add(JsonUtils.getArrayString(pidsJson, i))
        }

        val gJson = JsonUtils.getJsonArray("games", data)
        for (g in 0 until gJson.length()) {
            gamesList.add(Game(JsonUtils.getArrayObject(gJson, g)))
        }
    }

    fun getListBundle(game: Game): Bundle {
        val bundle = game.getGameBundle()

        bundle.putInt("LIST_POSITION", listPosition)
        bundle.putInt("GAME_POSITION", getGamePosition(game))
        bundle.putString("LIST_TYPE", type)
        bundle.putString("LIST_TITLE", title)

        return bundle
    }

    fun addDirty(pid: String) {
        if (!dirtyList.contains(pid)) {
            this.dirtyList.add(pid)
        }
    }

    fun getDirty(): List<String> {
        return dirtyList.toList()
    }

    /**
     * Moves an existing pid to the front instead of duplicating it; adding "b" to [a, b, c] gives
     * [b, a, c].
     */
    fun addPid(pid: String) {
        if (pidList.contains(pid)) {
            pidList.removeAt(pidList.indexOf(pid))
        }

        pidList.add(0, pid)
    }

    fun removePids(pids: List<String>){
        pidList.removeAll(pids)
    }

    fun getTimeUntilUnlock(): Long {
        val time = System.currentTimeMillis()

        val until = (unlock - time)
        // Returns -1 once the unlock time has passed, including the default unlock of 0, otherwise
        // the milliseconds left.
        return if (until <= 0)  -1 else until
    }

    /**
     * Gives -1 when the game's package number is not in the pid list.
     */
    fun getGamePosition(game: Game): Int {
        return pidList.indexOf(game.packageNumber)
    }

    fun getPids(): List<String> {
        return pidList.toList()
    }

    fun setPids(pids: List<String>) {
        pidList.clear()
        pidList.addAll(pids)
    }

    fun getGames(): List<Game> {
        return gamesList.toList()
    }

    fun isStandardListType() : Boolean {
        return listOf(
            "sim", "bec", "cat", "trend", "pop", "tag", "new", "mist", "arr", "soon"
        ).contains(type)
    }

    /**
     * Appends only pids not already present and reports whether it did.
     */
    fun addPidEnd(pid: String) : Boolean {
        if (!pidList.contains(pid)) {
            pidList.add(pid)
            return true
        }

        return false
    }

    fun clearDirty() {
        dirtyList.clear()
    }

}

/*
 * Holds a text and emoji pair read from a JSON object.
 */
package com.brinetia.common.model.models.game

import com.brinetia.hex.JsonUtils
import org.json.JSONObject

class StringEmoji(data: JSONObject?) {

    var text: String = JsonUtils.getString(data, "text")
    var emoji: String = JsonUtils.getString(data, "emoji")

}

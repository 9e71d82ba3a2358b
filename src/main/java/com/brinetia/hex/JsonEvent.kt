/*
 * Pairs an event name with its parameters, held in a JSONObject that starts empty.
 */
package com.brinetia.hex

import org.json.JSONObject

open class JsonEvent @JvmOverloads constructor(val name: String, val params: JSONObject = JSONObject())

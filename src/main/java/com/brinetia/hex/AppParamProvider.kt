package com.brinetia.hex

/**
 * Supplies the parameters added to every backend request and the key that signs them.
 */
interface AppParamProvider {
    val apiKey: String

    /**
     * Returns nothing, so any result has to land in the maps passed in.
     */
    fun addParams(originalParams: HashMap<String, String>, paramsToAdd: HashMap<String, String>)
}

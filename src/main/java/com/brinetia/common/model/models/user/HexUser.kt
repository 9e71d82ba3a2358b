package com.brinetia.common.model.models.user

/***
 * Data on a user coming from another app by the Hex campaign
 * @param id the uid from the other app
 * @param units the number of units
 * @param hostAppName the name of the host app
 * @param hostAppImageUrl the image URL of the host app
 * @param isHexCampaign if this is a Hex campaign for the user
 */
class HexUser(
    val id: String?,
    val units: Int,
    val hostAppName: String?,
    val hostAppImageUrl: String?,
    private val isHexCampaign: Boolean
) {
    /**
     * A missing or non-numeric af_sub1 gives 0 units. Any campaign value containing "hex" counts,
     * case-sensitively.
     */
    constructor(map: Map<String, String>): this (
        id = map["uid"],
        units = map["af_sub1"]?.toIntOrNull() ?: 0,
        hostAppName = map["af_sub2"],
        hostAppImageUrl = map["af_sub3"],
        isHexCampaign = map["campaign"]?.contains("hex") ?: false
    )

    /**
     * Needs both the campaign flag and a non-empty uid. Units alone never make it exist.
     */
    fun exists() = isHexCampaign && !id.isNullOrEmpty()
}

/*
 * Defines fixed ErrorDetails values, each made of a title, a string resource for the message and a
 * numeric code.
 */
package com.brinetia.hex

import com.brinetia.common.api.model.ErrorDetails

internal object NetworkErrors {
    val networkError = ErrorDetails(
        "Network",
        R.string.common_error_network_body,
        1400
    )
    /**
     * Has the same title and message as networkError, so the code 1401 is the only field that
     * tells the two apart.
     */
    val backgroundNetworkError = ErrorDetails(
        "Network",
        R.string.common_error_network_body,
        1401
    )
    val overlaysOff = ErrorDetails(
        "Overlay Permissions",
        R.string.common_overlay_permissions_error,
        1470
    )

    val usagePermissionsOff = ErrorDetails(
        "Usage",
        R.string.common_usage_permissions_error,
        1430
    )

    /**
     * Shares its title and message with usagePermissionsOff and differs from it only by its code.
     */
    val usageAccessError = ErrorDetails(
        "Usage",
        R.string.common_usage_permissions_error,
        1431
    )
}

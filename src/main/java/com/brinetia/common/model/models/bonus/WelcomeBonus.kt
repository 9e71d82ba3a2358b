package com.brinetia.common.model.models.bonus

import java.io.Serializable

/**
 * A welcome bonus tied to a host application.
 *
 * @property id welcome bonus id number
 * @property hostApp host application associated to the bonus
 * @property hostAppTitle title of the host application
 * @property credits number of credits of this bonus
 * @property imageUrl image URL
 * @property type type of the bonus
 */
data class WelcomeBonus(
    var hostApp: String?,
    var hostAppTitle: String?,
    var credits: Int,
    var imageUrl: String?,
    var type: String,
) : Serializable {
    var id: Int = 0
    companion object {
        const val serialVersionUID: Long = 1L
    }
}

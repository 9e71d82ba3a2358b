/*
 * Supplies three fixed gender choices, each pairing a Gender with a legacy numeric id, an icon
 * drawable and a picker label string resource.
 */
package com.brinetia.common.model.models.user

import com.brinetia.hex.R

data class GenderIcon (
    @Deprecated("Legacy field. Use gender enums instead")
    val id: Int,
    val gender: Gender,
    val drawableId: Int,
    val stringId: Int,
) {
    companion object {
        /**
         * Each getter builds a new instance on every read; data-class equality compares fields, so
         * repeated reads are equal but not identical.
         */
        val male: GenderIcon
            get() = GenderIcon(0,
                Gender.MALE,
                R.drawable.common_icon_male,
                R.string.common_gender_picker_male)

        val female: GenderIcon
            get() = GenderIcon(1,
                Gender.FEMALE,
                R.drawable.common_icon_female,
                R.string.common_gender_picker_female)

        val other: GenderIcon
            get() = GenderIcon(2,
                Gender.OTHER,
                R.drawable.common_icon_transgender,
                R.string.common_gender_picker_other)
    }
}

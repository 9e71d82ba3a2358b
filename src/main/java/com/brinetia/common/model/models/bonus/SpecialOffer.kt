package com.brinetia.common.model.models.bonus

/**
 * An interface representing a special offer.
 * Contains a method to determine if the offer should be included in a list of offers,
 * and constants for the offer types.
 */
interface SpecialOffer {

    val specialOfferData: SpecialOfferData

    fun shouldBeInList(): Boolean = specialOfferData.isValid()

    companion object {
        const val SCHEDULED_REFERRAL_BOOST_TYPE = "scheduledReferralBoost"
        const val REFERRAL_BOOST_TYPE = "referralBoost"
        const val UNPAID_BOOST_TYPE = "unpaidBoost"
        const val PAID_BOOST_TYPE = "paidBoost"
    }
}

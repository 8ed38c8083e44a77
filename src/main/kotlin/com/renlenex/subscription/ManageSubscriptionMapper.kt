package com.renlenex.subscription

import garteto.model.PopupData

/**
 * Maps a plan's popup settings for the user: a package already bought shows its text for subscribers, and with the
 * store's introductory offer a package shows its intro-offer text where it has one.
 */
class ManageSubscriptionMapper {
    /**
     * Text precedence: the subscriber text for a package in purchaseHistory, else the intro text
     * while an intro offer exists, else the plain text. Each of these falls back to valuePropText,
     * and a missing value becomes "".
     */
    fun mapPopupData(data: PopupData?, purchaseHistory: List<String>, introPeriodPromoOffer: String?): PopupDataEntity? {
        data ?: return null
        // Props with the same package id keep the last one's text. A prop with no package id is
        // keyed by "".
        val valueProps = data.valueProps.associate { prop ->
            val packageId = prop.packageId.orEmpty()
            packageId to when {
                packageId in purchaseHistory -> prop.valuePropTextForSubscribed ?: prop.valuePropText
                introPeriodPromoOffer != null -> prop.introOfferText ?: prop.valuePropText
                else -> prop.valuePropText
            }.orEmpty()
        }
        return PopupDataEntity(data.offerSubTitleName.orEmpty(), data.offerName.orEmpty(), valueProps, data.offerDescription)
    }
}

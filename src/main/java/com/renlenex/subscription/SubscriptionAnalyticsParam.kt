package com.renlenex.subscription

import java.io.Serializable
import java.util.ArrayList

/**
 * Analytics params of the presenter that is being analyzed.
 */
data class SubscriptionAnalyticsParam @JvmOverloads constructor(
    /**
     * Touch point of the presenter that is being analyzed
     */
    val source: String,
    /**
     * Sub touch point of the presenter that is being analyzed
     */
    val subSource: String?,
    /**
     * Touchpoint session id of the presenter that is being analyzed
     */
    val sourceSid: String,
    /**
     * Source reported when the package has been done
     */
    val sourceForDone: String?,
    var subSid: String? = null,
    val touchPoint: String = "default",
    /**
     * Id of package of the presenter that is being analyzed
     */
    val sourcePackageId: String? = null,
    /**
     * Id of presenter that is being analyzed
     */
    val sourceItemId: String? = null,
    /**
     * Category of the source. In use for editor so as to determine the editor the user is using
     */
    val editorCategory: String? = null,
    /**
     * if a user enters through deep linking,
     * deepLink will state that it is from deep link and if
     * there are some additional info about why deep link,
     * it can be sent here too
     */
    val deepLink: String? = null,
    /**
     * if a user is entering subscription through backfill,
     * backFill will state that it is from back fill
     */
    val backFill: Boolean = false,
    /**
     * the full screen offer id that rendered
     */
    var fullScreenOfferId: String = "",
    /**
     * the button that is clicked related with the full screen offer
     */
    val actionButton: String? = "",
    /**
     * text banner contains utmSource
     */
    val containsUTMSource: Boolean? = false,
    /**
     * whether the screen was opened from the main fragment
     */
    val openedFromMainFragment: Boolean = false,
    /**
     * Variant id
     */
    val offerVariant: String = "",
    /**
     * subscription service provider who will get the subscription request
     */
    val provider: String? = null,
    val type: String? = null,
    val packageCurrencyCode: MutableList<String?> = ArrayList(),
    val packageIds: MutableList<String?> = ArrayList(),
    val packagePriceList: MutableList<Float?> = ArrayList(),
    /**
     * braze campaign
     */
    val brazeCampaign: String? = null,
    val subTouchPoint: String? = null,
    val screenConfigs: Map<String, String>? = null,
    val section: String = "",
    val featureGroup: String = "",
    /** The id of the page session that the events belong to. */
    val sessionId: String? = null,
    val originSid: String? = null,
    val action: String? = null,
    val subReason: String? = null,
    val trigger: String? = null,
    val studioUserId: String? = null,
    /** The plan that the user has selected. */
    var selectedItemId: String? = null,
) : Serializable {
    /**
     * Arguments map by position, not by name: entryPoint becomes source, fromButton becomes
     * subSource, sourceId becomes sourceSid, and onboardingSessionId becomes sourceForDone. Every
     * other field keeps its constructor default: touchPoint is "default", the three package lists
     * start empty, and backFill is false. Because this is a data class, the mutable subSid,
     * fullScreenOfferId and selectedItemId are part of equals and hashCode. Changing them after
     * the object has been placed in a hash-based collection changes its hash.
     */
    companion object {
        /** The paywall's params by its entry point, button, source session and onboarding session. */
        operator fun invoke(entryPoint: String, fromButton: String?, sourceId: String, onboardingSessionId: String?) =
            SubscriptionAnalyticsParam(entryPoint, fromButton, sourceId, onboardingSessionId)
    }
}

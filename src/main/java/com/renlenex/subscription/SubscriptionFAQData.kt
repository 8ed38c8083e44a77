/*
 * Carries a subscription FAQ section as a Serializable value: its colors, header, support text and
 * question list, each of which may be null.
 */
package com.renlenex.subscription

import java.io.Serializable

data class SubscriptionFAQData(
    val backgroundColor: String?,
    val details: List<SubscriptionFaqQuestions>?,
    val lineColor: String?,
    val faqHeader: TextConfig?,
    val contactSupportText: TextConfig?
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}

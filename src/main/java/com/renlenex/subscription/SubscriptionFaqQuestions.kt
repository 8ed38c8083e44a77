/*
 * Pairs the questions and answer text for one FAQ entry. Either may be null.
 */
package com.renlenex.subscription

import java.io.Serializable

data class SubscriptionFaqQuestions(
    val questions: TextConfig?,
    val answer: TextConfig?
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}

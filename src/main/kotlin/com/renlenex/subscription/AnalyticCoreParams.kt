package com.renlenex.subscription

import java.io.Serializable

/** The parameters that every subscription-screen event carries. */
data class AnalyticCoreParams(
    val source: String = "",
    val sourceSid: String = "",
    val subSid: String = "",
    val origin: String = "",
    /** The kind of offer the screen shows, such as "compare". */
    val offerType: String = "",
    /** The screen that the events come from, such as "gold_page_new". */
    val screenName: String = "",
) : Serializable {
    /** The kind of screen that the events come from. */
    var screenType: String = ""
}

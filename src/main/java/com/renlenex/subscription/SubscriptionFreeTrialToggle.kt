/*
 * Holds the text, colors, position and package ids of a free-trial switch, together with its
 * on/off state, and is Serializable so the whole object can be passed as one value.
 */
package com.renlenex.subscription

import java.io.Serializable

/**
 * Only enabled and trialPackageIds can change after construction; as a data class, equality and
 * copy include enabled, so toggling changes equality.
 */
data class SubscriptionFreeTrialToggle(
    var enabled: Boolean = false,

    val title: String?,

    val disabledTitle: String?,

    val textColor: String?,

    val subTextColor: String?,

    val bgColor: String?,

    val strokeColor: String?,

    val disabledTextColor: String?,

    val disabledSubTextColor: String?,

    val packageId: String?,

    var trialPackageIds: List<String>?,

    val changeType: String?,

    val subTitle: String?,

    val disabledSubTitle: String?,

    val positionType: ViewPosition = ViewPosition.TOP,
    val animate: Boolean?,


    val highlightColor: String?,

    val spannableEnableTitleParam: TextProcessorParam? = null,

    val spannableDisableTitleParam: TextProcessorParam? = null,

    val enabledColor: String,

    val disabledColor: String
) :Serializable {
    /** [enabled] under the name that the offers use. */
    var isEnabled: Boolean
        get() = enabled
        /**
         * Both properties would compile to a setEnabled setter on the JVM, so this rename is
         * needed to avoid the clash.
         */
        @JvmName("setIsEnabled")
        set(value) {
            // Writes through to enabled, so both names always read the same value.
            enabled = value
        }

    companion object
}

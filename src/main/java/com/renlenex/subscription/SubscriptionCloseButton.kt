/*
 * Holds the close-button settings for a subscription screen as an immutable, Serializable value.
 * Only show is required. createDefault returns a button that is shown, left-aligned, in light mode
 * and marked isDefault.
 */
package com.renlenex.subscription

import java.io.Serializable

data class SubscriptionCloseButton(
    val show: Boolean,
    val alignment: CloseButtonAlignment? = null,
    val isDarkMode: Boolean = false,
    val icUrl: String? = null,
    val closeButtonText: TextConfig? = null,
    val timerTimeout: Int? = null,
    val showDelay: Int? = null,
    val isDefault: Boolean = false,
    val topMargin: Int? = null,
    val sideMargin: Int? = null,
    /** Shown on a paywall for subscribing users. */
    val isSubscribedUi: Boolean = false,
    /** Whether the button takes taps. */
    val isEnabled: Boolean = true,
) : Serializable {
    companion object {
        /**
         * A fixed value means Java serialization does not derive a version number from the class
         * shape.
         */
        private const val serialVersionUID = 1L

        /**
         * Icon, text, timers and margins stay null, and isEnabled stays true.
         */
        fun createDefault(): SubscriptionCloseButton = SubscriptionCloseButton(
            show = true,
            alignment = CloseButtonAlignment.LEFT,
            isDarkMode = false,
            isDefault = true,
            topMargin = null,
            sideMargin = null,
        )
    }
}

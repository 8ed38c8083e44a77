package garteto.signup

import garteto.privacy.PolicyEvent

/** What the privacy policy dialog does. */
sealed class PrivacyPolicyAction {
    /**
     * Wraps the dialog's link click event as it was received.
     */
    data class OpenLink(val event: PolicyEvent.LinkClicked) : PrivacyPolicyAction()
}

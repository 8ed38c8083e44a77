package garteto.privacy

/** What the privacy policy text tells: a link in it was tapped. */
sealed class PolicyEvent {
    /**
     * Holds the tapped link's url unchanged.
     */
    data class LinkClicked(val url: String) : PolicyEvent()
}

package garteto.termsmodel

/** A link of the terms: the words of the text that it covers and the deep link or url that it opens. */
data class TermsLink(val text: String = "", val url: String = "")

/** The terms under the offer screens, as the settings give them. */
data class TermsAndConditionsDataRemote(val text: String? = null, val links: List<TermsLink>? = null)

/** The terms' text and its links. */
data class TermsAndConditionsData(val text: String, val links: List<TermsLink>)

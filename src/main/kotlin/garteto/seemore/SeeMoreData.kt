package garteto.seemore

import java.io.Serializable

/** The underlined "see more" link under a subscription plan. */
data class SeeMoreData(val text: String) : Serializable

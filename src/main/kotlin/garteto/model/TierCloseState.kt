package garteto.model

/** Whether the tier thank-you screen closes (no subscription to thank for), and the plan it shows otherwise. */
data class TierCloseState(val shouldClose: Boolean, val planName: String?)

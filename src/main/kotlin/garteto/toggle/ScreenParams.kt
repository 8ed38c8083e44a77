package garteto.toggle

/** How the tiers are fetched: the plan type shown, whether the pro toggle is shown, and whether it was just switched. */
data class ScreenParams(val planType: String, val showToggle: Boolean, val toggleSwitched: Boolean)

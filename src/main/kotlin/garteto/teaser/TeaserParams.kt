package garteto.teaser

/** What the teaser is asked for: its touch point, whether its setting must be there, and when the campaign ends. */
data class TeaserParams(val touchPoint: String, val isSettingMandatory: Boolean, val expirationTime: Long?)

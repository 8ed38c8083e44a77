package garteto.bottombar

/** Describes a tool in the bottom navigation bar. */
data class ToolItemEntity(
    val key: String,
    val type: String,
    val localizationKey: String?,
    val icon: String?,
    val badge: BadgeEntity?,
    val isPremium: Boolean?,
    val needsInternetConnection: Boolean?,
    val iconURL: String?
)

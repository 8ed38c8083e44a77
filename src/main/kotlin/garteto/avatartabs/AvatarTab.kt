package garteto.avatartabs

/** One tab of the AI avatar screen: its icon and title. */
data class AvatarTab(val iconRes: Int, val title: String)

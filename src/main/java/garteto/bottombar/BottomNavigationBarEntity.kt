package garteto.bottombar

/** Describes what is rendered by the bottom navigation bar. */
data class BottomNavigationBarEntity(val groups: Map<String, List<String>>?,
                                val items: ArrayList<ToolItemEntity?>?,
                                val badgeConfig: BadgeConfigEntity,
                                val nexts: LinkedHashMap<String, String>?)

package garteto.optionitems

import com.renlenex.userProjects.api.menu.OptionType

/** An option that a files menu offers; a premium action goes through the upgrade first. */
data class OptionMenuItem(val type: OptionType, val isPremiumAction: Boolean = false)

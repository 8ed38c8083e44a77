package garteto.optionviews

import androidx.annotation.StringRes
import com.renlenex.userProjects.api.menu.OptionType

/** A row of a files menu: the option, its title and whether it shows the premium badge. */
data class OptionMenuViewItem(val type: OptionType, @StringRes val titleRes: Int, val isPremium: Boolean)

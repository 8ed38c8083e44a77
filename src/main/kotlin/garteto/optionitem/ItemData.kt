package garteto.optionitem

import androidx.annotation.StringRes
import com.renlenex.userProjects.internal.shareLink.sharedItem.ActionType

/** A row of an options sheet: the option and its title. */
data class ItemData(val type: ActionType, @StringRes val titleRes: Int, val isPremium: Boolean)

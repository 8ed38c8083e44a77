package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row of the editor's cloud-project menu: its option, icon and title, and whether it needs a subscription. */
data class CloudProjectMenuOptionItemUiModel(
    val option: Option,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val showArrow: Boolean = false,
    val isPremium: Boolean = false,
    @DrawableRes val premiumIconRes: Int? = null,
) {
    /**
     * The only option. Analytics reports its lowercased name, so renaming the constant changes the
     * reported value.
     */
    enum class Option { RENAME }
}

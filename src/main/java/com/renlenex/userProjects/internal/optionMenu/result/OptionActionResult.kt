package com.renlenex.userProjects.internal.optionMenu.result

import android.os.Parcelable
import com.renlenex.userProjects.api.menu.OptionType
import kotlinx.parcelize.Parcelize

/**
 * Result interface indicate result of certain actions in Option Menu
 */
sealed interface OptionActionResult : Parcelable {

    /**
     * An action was selected from the Option Menu
     * @param type selected [OptionType]
     * @param sid source sid
     * @param isPremiumAction is action requires paid subscription
     * @param touchPoint the source that initiated the Option Menu
     */
    @Parcelize
    data class OptionItem(
        val type: OptionType,
        val sid: String,
        val isPremiumAction: Boolean,
        val touchPoint: String
    ) : OptionActionResult {
        /** The screen that the menu was opened from. */
        val fromScreen: String get() = touchPoint
        val isPremium: Boolean get() = isPremiumAction
    }

    /**
     * User was dismiss action menu
     */
    @Parcelize
    data object Dismiss : OptionActionResult
}

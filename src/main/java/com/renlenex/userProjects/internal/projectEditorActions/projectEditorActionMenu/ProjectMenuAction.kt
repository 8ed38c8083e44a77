/*
 * Lists the events the project editor menu can emit: opening the overflow, renaming, picking an
 * option with its premium flag, and cancelling. Because the interface is sealed, a when over it
 * can be exhaustive. Each object overrides equals, hashCode and toString, so equality is by type
 * and logs show short names.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

sealed interface ProjectMenuAction {
    object OverflowOpenedAction : ProjectMenuAction {
        override fun equals(other: Any?): Boolean = this === other || other is OverflowOpenedAction

        override fun hashCode(): Int = -1079207116

        override fun toString(): String = "OverflowOpened"
    }

    object RenameProjectAction : ProjectMenuAction {
        override fun equals(other: Any?): Boolean = this === other || other is RenameProjectAction

        override fun hashCode(): Int = -536963307

        override fun toString(): String = "RenameProjectClicked"
    }

    data class OptionSelectedAction(
        val option: CloudProjectMenuOptionItemUiModel.Option,
        val isPremiumAction: Boolean
    ) : ProjectMenuAction {
        /**
         * Logs under the name OptionSelected, matching the short names of the objects rather than
         * the class name.
         */
        override fun toString() = "OptionSelected(option=$option, isPremiumAction=$isPremiumAction)"
    }

    object CancelAction : ProjectMenuAction {
        override fun equals(other: Any?): Boolean = this === other || other is CancelAction

        override fun hashCode(): Int = 612770723

        override fun toString(): String = "Cancel"
    }
}

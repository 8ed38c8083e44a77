package com.renlenex.userProjects.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the user's files screen was opened for, which decides what it offers. */
sealed interface Destination : Parcelable {
    /** The user's own files, opened for no particular task. */
    @Parcelize
    data object General : Destination

    /** The files chooser, limited to one kind of content unless [contentMode] is ALL. */
    @Parcelize
    data class Chooser(val contentMode: ContentMode) : Destination {
        /**
         * ALL lifts the limit; PROJECTS or MEDIA keep the chooser to that one kind of content.
         */
        enum class ContentMode { ALL, PROJECTS, MEDIA }
    }

    /** The public folders, where only some users may change what is there. */
    @Parcelize
    data class PublicFolders(val isEditable: Boolean) : Destination
}

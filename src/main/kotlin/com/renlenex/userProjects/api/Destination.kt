package com.renlenex.userProjects.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the user's files screen was opened for, which decides what it offers. */
sealed interface Destination : Parcelable {
    /** The user's own files, opened for no particular task. */
    @Parcelize
    data object General : Destination
}

package com.renlenex.userProjects.api.data

import androidx.annotation.Keep

@Keep
enum class SortType {
    /**
     * Sort by created date and time
     */
    CREATED,

    /**
     * Sort by update date and time
     */
    UPDATED,

    /**
     * Sort the criteria in alphabetical order
     */
    ALPHABETICAL
}

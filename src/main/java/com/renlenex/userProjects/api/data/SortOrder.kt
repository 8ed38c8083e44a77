package com.renlenex.userProjects.api.data

import androidx.annotation.Keep

@Keep
enum class SortOrder {
    /**
     * Sort the cirteria in ascending order
     */
    ASC,

    /**
     * Sort the cirteria in descending order
     */
    DESC
}

package com.renlenex.userProjects.api.data

import androidx.annotation.Keep

@Keep
enum class Type {

    /**
     * Represent the folder object
     */
    FOLDER,

    /**
     * Represent the file object
     */
    FILE
}

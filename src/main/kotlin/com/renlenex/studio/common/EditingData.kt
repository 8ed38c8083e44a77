package com.renlenex.studio.common

import java.io.Serializable

/** Where an edit started, handed to the editing screens. */
data class EditingData(val origin: String) : Serializable {
    companion object {
        /**
         * JvmStatic so Java calls EditingData.create without going through Companion.
         */
        @JvmStatic
        fun create(origin: String) = EditingData(origin)
    }
}

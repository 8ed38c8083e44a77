package com.renlenex.editor.base

object EditorConstants {
    /** The editor's request codes for the screens that its tools start. */
    enum class RequestCode(private val code: Int) {
        /**
         * Results for this request come back with this Int, so each code must stay unique.
         */
        REPLACE_PHOTO(1001);

        fun toInt(): Int = code
    }
}

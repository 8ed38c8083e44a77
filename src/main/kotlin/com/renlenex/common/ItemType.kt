package com.renlenex.common

/** The kinds of item that the shop's packages hold. */
enum class ItemType {
    /**
     * NONE is a kind as well; getName gives "none" for it.
     */
    NONE, STICKER, TEXTART, FRAME, MASK, BACKGROUND;

    /** The kind's name as the events carry it, such as "frame". */
    fun getName(): String = name.lowercase()
}

package com.renlenex.common

/** The kinds of item that the shop's packages hold. */
enum class ItemType { NONE, STICKER, TEXTART, FRAME, MASK, BACKGROUND }

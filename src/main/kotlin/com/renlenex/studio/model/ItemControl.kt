package com.renlenex.studio.model

/** Which part of a list item was used: the listeners of item lists switch over it. */
enum class ItemControl {
    DEFAULT, ITEM, IMAGE, STICKER, USER, FOLLOW, ACTION_BUTTON, VOTE, STORAGE_ITEM, CLEAR_ALL_RECENT, DOUBLE_TAP_TO_SAVE
}

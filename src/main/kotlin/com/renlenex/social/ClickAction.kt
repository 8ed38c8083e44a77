package com.renlenex.social

/** What a tap on a social component asks for. */
enum class ClickAction { ACTION_RELOAD, ACTION_FOLLOW, ACTION_TAG, ACTION_OVERFLOW, ACTION_CLOSE, ACTION_SAVE, ACTION_SINGLE_TAP, ACTION_DOUBLE_TAP, ACTION_LIKE, ACTION_BUTTON_CLICK }

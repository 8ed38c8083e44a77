package com.renlenex.notifications.impl.ui

/** What a tap on a notification asks for. */
enum class ClickAction { ACTION_FOLLOW, ACTION_UNFOLLOW, ACTION_PROFILE_IMAGE }

package com.renlenex.profile.dialogs.overflowmenu

/** The screens that show an overflow menu. */
enum class OverflowMenuType { HASHTAG_PAGE }

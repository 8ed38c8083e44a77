package com.renlenex.userProjects.internal.shareLink.sharedItem

/** The options of a project shared with the user. */
enum class ActionType { OPEN, VIEW_COMMENTS }

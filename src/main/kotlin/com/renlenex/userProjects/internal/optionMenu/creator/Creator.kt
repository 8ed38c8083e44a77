package com.renlenex.userProjects.internal.optionMenu.creator

import com.renlenex.userProjects.internal.shareLink.sharedItem.ActionType

/** The options of a shared item: open it unless it is blocked, its comments where they may be viewed. */
class Creator {
    /**
     * Comments need all three: comments allowed, type exactly "project", and not protected.
     * blocked removes only OPEN.
     */
    fun create(projectType: String, blocked: Boolean, allowedViewComments: Boolean, protect: Boolean): List<ActionType> =
        listOfNotNull(
            ActionType.OPEN.takeIf { !blocked },
            ActionType.VIEW_COMMENTS.takeIf { allowedViewComments && projectType == "project" && !protect },
        )
}

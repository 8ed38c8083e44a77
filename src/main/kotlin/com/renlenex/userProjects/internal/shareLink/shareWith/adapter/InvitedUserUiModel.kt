package com.renlenex.userProjects.internal.shareLink.shareWith.adapter

import com.renlenex.userProjects.internal.shareLink.data.entity.InvitationState

/** A row of the invited people: the address, the role and whether the invitation was accepted. */
data class InvitedUserUiModel(
    val id: String?,
    val email: String?,
    val status: Status,
    val invitationState: InvitationState,
) {
    /**
     * A row can only show these two roles; RESTRICTED has no status here.
     */
    enum class Status { VIEWER, COMMENTER }
}

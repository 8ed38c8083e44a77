package com.renlenex.userProjects.internal.shareLink.data.entity

/** Where an invitation stands, as the share-link API names it. */
enum class InvitationState(val state: String) {
    /**
     * The string is the API's spelling. Match on it, not on the enum name.
     */
    PENDING("pending"),
    ACCEPTED("accepted"),
}

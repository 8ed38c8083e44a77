package com.renlenex.studio.profile.service

import com.renlenex.user.model.ViewerUser

/** The users' API: the users with the given comma-separated ids, as far as it knows them. */
interface RecentFollowedArtistsAPI {
    /**
     * Ids it doesn't know are left out, so the list may be shorter, or empty.
     */
    fun getUsers(userIds: String): List<ViewerUser>
}

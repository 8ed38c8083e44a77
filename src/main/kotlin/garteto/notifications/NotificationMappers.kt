package garteto.notifications

/** Maps a notification's parts to what the screens they open take. */
object NotificationMappers {
    /** The profile screen's user, and whether the app's user follows them. */
    data class Profile(val userId: Long, val isFollowing: Boolean)

    /**
     * Copies the follow state as it is now; later changes to the user don't reach the profile.
     */
    @JvmStatic
    fun toProfile(user: NotificationUser) = Profile(user.id, user.isFollowing)
}

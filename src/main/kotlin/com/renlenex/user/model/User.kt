/*
 * Holds the signed-in user's profile as a parcelable data class whose hashtag-following fields
 * stay mutable, so the two update methods change this instance in place. EMPTY is one shared
 * all-defaults instance.
 */
package com.renlenex.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The signed-in user as the API gives it; [EMPTY] stands for no user. */
@Parcelize
data class User(
    val id: Long = -1L,
    val key: String? = null,
    val email: String? = null,
    val username: String = "",
    var followingHashtags: List<String> = emptyList(),
    var followingHashtagsCount: Int = 0,
    var isFollowing: Boolean = false,
    var followingsCount: Int = 0,
    val verifiedType: VerifiedCategory.UserType = VerifiedCategory.UserType.NONE,
) : Parcelable {
    /**
     * Replaces only the list; followingHashtagsCount is left as it was and is set on its own.
     */
    fun updateFollowingHashtags(tags: List<String>) {
        followingHashtags = tags
    }

    fun updateFollowingHashtagsCount(count: Int) {
        followingHashtagsCount = count
    }

    companion object {
        @JvmField
        val EMPTY = User()
    }
}

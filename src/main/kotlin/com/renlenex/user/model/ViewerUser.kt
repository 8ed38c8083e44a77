package com.renlenex.user.model

import android.os.Parcelable
import com.renlenex.image.ImageItem
import kotlinx.parcelize.Parcelize

/**
 * A user as lists of users show them: name, handle, whether the signed-in user follows them, their latest images,
 * the hashtags they follow and how many users and hashtags they follow, their photo and whether they are blocked.
 */
@Parcelize
class ViewerUser(
    var id: Long = -1L,
    val name: String = "",
    var username: String = "",
    var isFollowing: Boolean = false,
    val images: List<ImageItem> = emptyList(),
    var hashtags: List<String> = emptyList(),
    var followingsCount: Int = 0,
    var followingHashtagsCount: Int = 0,
    private val followers: Long = 0,
    var photo: String? = null,
    /** The photo of the device contact that this user was matched with, if any. */
    var contactPhoto: String? = null,
    var isBlocked: Boolean = false,
    /** A follow request to this user is waiting for their answer. */
    var isPending: Boolean = false,
) : Parcelable {
    /**
     * followers is private and read-only; this is how callers read it.
     */
    fun followersCount(): Long = followers

    /**
     * Not a data class, so equals compares identity; compare users by this id.
     */
    fun userId(): Long = id
}

package com.renlenex.user.model

import com.renlenex.image.ImageItem

/** A user as lists of users show them: name, handle, whether the signed-in user follows them, their latest images. */
class ViewerUser(
    val id: Long,
    val name: String = "",
    val username: String = "",
    var isFollowing: Boolean = false,
    val images: List<ImageItem> = emptyList(),
    private val followers: Long = 0,
) {
    fun followersCount(): Long = followers
}

package com.renlenex.user.model

/** The images that show a user. */
object UserImageUtils {
    /** The photo of the device contact matched with [user], or null. */
    @JvmStatic
    fun contactPhotoUri(user: ViewerUser): String? = user.contactPhoto

    /** The user's own photo, else the first of their images. */
    @JvmStatic
    fun avatarUrl(user: ViewerUser): String? = user.photo?.takeIf { it.isNotEmpty() } ?: user.images.firstOrNull()?.url
}

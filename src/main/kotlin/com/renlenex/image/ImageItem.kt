package com.renlenex.image

/** The user's actions on an image, which screens update in place. */
data class ImageState(val isLiked: Boolean = false, val isSaved: Boolean = false)

/** An image of the app's feeds: its id, where it is, its title, whether it is premium content, and its state. */
open class ImageItem(private val id: Long, val url: String? = null, val title: String? = null, val isPremium: Boolean = false) {
    private var state = ImageState()

    fun id(): Long = id

    fun state(): ImageState = state

    fun updateState(state: ImageState) {
        this.state = state
    }
}

package com.socialin.android.photo.effectsnew.genai.model

/** A picture that gen-AI made: its [id], whether the user saved it (null while not known) and whether it was seen. */
class ImageResItem(val id: String, private val saved: Boolean? = null) {
    var wasSeen = false
        private set

    fun isSaved(): Boolean? = saved

    /**
     * Can clear the flag as well as set it.
     */
    fun setSeen(seen: Boolean) {
        wasSeen = seen
    }
}

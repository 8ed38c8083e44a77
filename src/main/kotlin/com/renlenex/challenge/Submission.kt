package com.renlenex.challenge

/** An entry of a challenge: its picture, whether it is a sticker, and its [status] ("uploading" while it is sent). */
data class Submission(val id: Long, val imageUrl: String?, val status: String?, private val sticker: Boolean = false) {
    /**
     * A function, not a property; false unless set at construction.
     */
    fun isSticker() = sticker
}

package garteto.comments

/** What the comment box holds: its text and, once [isReady], the photo or sticker attached to it. */
data class CommentInput(
    val text: String?,
    val isReady: Boolean,
    val isSticker: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
    val imageId: String? = null,
)

package garteto.commentevents

/** What happens on the comments screen. */
sealed class CommentEvent {
    sealed class Input : CommentEvent() {
        object Cleared : Input()
        /**
         * The attached image's size and type; its text and image id may be absent.
         */
        data class ImageAttached(val width: Int, val text: String?, val height: Int, val type: String, val imageId: String?) : Input()
    }
}

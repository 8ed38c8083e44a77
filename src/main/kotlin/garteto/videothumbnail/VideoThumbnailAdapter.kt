package garteto.videothumbnail

/** The thumbnails of a video's frames; [onThumbnailClick] hears of a tap (thumbnail, position, from the user's scroll). */
class VideoThumbnailAdapter(val thumbnails: List<Any>, val onThumbnailClick: (Any, Int, Boolean) -> Unit) {
    /**
     * -1 means that no position is set.
     */
    var currentSelection = -1
    var lastSelection = -1
    var selectedPosition = -1
    var selectedHolder: VideoThumbnailViewHolder? = null
}

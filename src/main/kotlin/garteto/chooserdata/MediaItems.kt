package garteto.chooserdata

import com.renlenex.chooser.SourceType
import rensatix.tfarc.rotinom.MediaType

/** A media item of an album of the chooser. */
data class MediaItem(
    val mediaType: MediaType,
    val path: String,
    val albumId: String,
    val url: String,
    val sourceType: SourceType,
    val thumbnailUrl: String,
    val albumName: String,
)

/** One load of an album's media items. */
class MediaItemsResult(val items: List<MediaItem>)

/** How far an album's media have been loaded: the next page to ask for. */
class MediaPageState(val page: Int) {
    companion object {
        /**
         * Pages count from 0, so the first request asks for page 0.
         */
        fun initial() = MediaPageState(0)
    }
}

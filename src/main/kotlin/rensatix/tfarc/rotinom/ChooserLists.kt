package rensatix.tfarc.rotinom

/** The loading state of a chooser's media list. */
sealed class MediaList {
    object Processing : MediaList()
    class Loaded(val items: List<MediaItemLoaded>) : MediaList()
    /**
     * The error may be null, meaning a failure with no cause.
     */
    class Error(val error: Throwable?) : MediaList()
}

/** The loading state of a chooser's frames (templates). */
sealed class FrameList {
    object Processing : FrameList()
    class Loaded(val items: List<MediaItemLoaded>) : FrameList()
    class Error(val error: Throwable?) : FrameList()
}

/** The loading state of a chooser's collections: their header, then their list. */
sealed class CollectionList {
    object Processing : CollectionList()
    class Error(val error: Throwable?) : CollectionList()
    sealed class Loaded : CollectionList() {
        class Header(val title: String) : Loaded()
        /**
         * Named List, so it hides kotlin's List inside Loaded; items needs the full name.
         */
        class List(val items: kotlin.collections.List<MediaItemLoaded>) : Loaded()
    }
}

package garteto.gallery

/** A screen told when one of its lists opens the item browser. */
interface GalleryOpenListener {
    /**
     * Takes the state as a flag, so one call reports it either way.
     */
    fun setGalleryOpened(opened: Boolean)
}

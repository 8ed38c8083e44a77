package garteto.zoom

/** A screen that zooms into an image it opens, told when one is being opened. */
interface ZoomListener {
    /**
     * The flag tells whether an image is being opened right now.
     */
    fun setOpeningImage(opening: Boolean)
}

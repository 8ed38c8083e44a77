package garteto.callback

/** Told how the load of an item's image ended. */
interface ItemCallback {
    /** The image could not be loaded. */
    fun e()

    /** The image is loaded. */
    fun f()
}

package garteto.gifgen

/** Told, on the main thread, how a GIF's making ended. */
interface GifGeneratorListener {
    fun onGifGenerated(path: String)
    fun onGifFailed(error: Exception)
}

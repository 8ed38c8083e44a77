package garteto.images

import com.renlenex.imageloader.ImageLoader

/** The app's image loader. */
object ImageLoaderProvider {
    @JvmStatic
    fun get(): ImageLoader = ImageLoader
}

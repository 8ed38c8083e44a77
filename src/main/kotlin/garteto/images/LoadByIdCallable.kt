package garteto.images

import com.renlenex.image.ImageItem
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/** The images that a page has been given, by id, as they were last given. */
class ImageRepository {
    private val items = ConcurrentHashMap<Long, ImageItem>()

    fun put(item: ImageItem) {
        items[item.imageId()] = item
    }

    fun loadById(id: Long): ImageItem? = items[id]
}

/** Loads the image [id] from [repository], off the main thread. */
class LoadByIdCallable(private val repository: ImageRepository, private val id: Long) : Callable<Any?> {
    override fun call(): Any? = repository.loadById(id)
}

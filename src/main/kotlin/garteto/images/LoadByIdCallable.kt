package garteto.images

import com.renlenex.image.ImageItem
import com.renlenex.imagebrowser.ImageItemApiService
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The app server's items, by id, through its item API. */
class ImageRepository {
    /**
     * runBlocking holds the calling thread until the request ends, so this must not run on the
     * main thread; the service is looked up from Koin on every call.
     */
    fun loadById(id: Long): ImageItem? = runBlocking { GlobalContext.get().get<ImageItemApiService>().getItem(id, false, false) }
}

/** Loads the image [id] from [repository], off the main thread. */
class LoadByIdCallable(private val repository: ImageRepository, private val id: Long) : Callable<Any?> {
    override fun call(): Any? = repository.loadById(id)
}

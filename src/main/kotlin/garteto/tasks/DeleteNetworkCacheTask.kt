package garteto.tasks

import java.io.File
import java.util.concurrent.Callable

/** Deletes the network cache directory [cacheDir] with all it holds. */
class DeleteNetworkCacheTask(private val cacheDir: File) : Callable<Boolean> {
    /**
     * A false result may follow a partial deletion, with some files already removed.
     */
    override fun call(): Boolean = cacheDir.deleteRecursively()
}

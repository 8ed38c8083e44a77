package garteto.files

import java.io.File
import java.util.concurrent.Callable

/** Deletes [file], a folder with all that it holds; true when nothing of it is left. */
class DeleteFileTask(private val file: File) : Callable<Boolean> {
    /**
     * A missing file counts as deleted. A partial failure still removes what it can, then returns
     * false.
     */
    override fun call(): Boolean = file.deleteRecursively()
}

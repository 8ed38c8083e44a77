package garteto.tasks

import java.io.File
import java.util.concurrent.Callable

/** Deletes [file]; true when it is gone. */
class DeleteFileTask(private val file: File) : Callable<Boolean> {
    /**
     * A file that is already missing counts as deleted. delete() returns false for a non-empty
     * directory.
     */
    override fun call(): Boolean = !file.exists() || file.delete()
}

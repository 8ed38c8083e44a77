package garteto.files

import java.io.File

/** File operations of the app's storage code. */
class FileService {
    fun exists(file: File): Boolean = file.exists()

    fun deleteFiles(vararg files: File) {
        // The result of each delete is discarded, so a failed delete is not reported.
        files.forEach { it.delete() }
    }

    fun deleteDirectories(vararg directories: File) {
        directories.forEach { it.deleteRecursively() }
    }
}

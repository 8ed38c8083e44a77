package garteto.Oi

import java.io.File

/** Moves a sent batch file out of the pending ones, into [targetDirectory]. */
class FileMover(private val targetDirectory: File) {
    fun move(file: File) {
        // mkdirs comes first so that the rename has a target.
        targetDirectory.mkdirs()
        // When the rename fails the file is deleted, so it leaves the pending files either way.
        if (!file.renameTo(File(targetDirectory, file.name))) file.delete()
    }
}

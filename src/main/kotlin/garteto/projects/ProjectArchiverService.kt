package garteto.projects

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Packs a project directory into a zip archive. */
class ProjectArchiverService {
    /**
     * Zips the files under [directory] into [destination] (by default `<directory>.zip` beside it); entry names are
     * relative to the directory, or start with its name when [keepRootDirectory] is set.
     */
    fun archive(directory: File, destination: File?, keepRootDirectory: Boolean): File {
        // The default sits beside the directory, e.g. /x/proj gives /x/proj.zip.
        val zip = destination ?: File(directory.parentFile, directory.name + ".zip")
        // Relative to the parent, names keep the folder, e.g. proj/a.png instead of a.png.
        val base = if (keepRootDirectory) directory.parentFile else directory
        // Only files get entries, so empty folders are left out; names always use '/'.
        ZipOutputStream(zip.outputStream().buffered()).use { out ->
            directory.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(base).invariantSeparatorsPath))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }
}

package garteto.storage

import java.io.File

/**
 * The pending batch files in [directory]. Parts are appended to the current file until its header changes or it
 * grows past [maxFileSize]; files are handed out oldest first, the current one last, and a handed-out file takes
 * no more parts.
 */
class FileManager(private val directory: File, private val maxFileSize: Long = 256 * 1024L) {
    private var current: File? = null
    private var currentHeaderHash: String? = null
    private var sequence = 0

    /** The file to append a part under the header [headerHash] to; a new, empty one needs the header first. */
    @Synchronized
    fun writableFile(headerHash: String): File {
        val file = current
        // The current file is reused only while it exists, the header matches and it is under
        // maxFileSize, so one part may push it past the size.
        if (file != null && file.exists() && currentHeaderHash == headerHash && file.length() < maxFileSize) return file
        directory.mkdirs()
        currentHeaderHash = headerHash
        // Millis 1234 and sequence 7 give 0000000001234-0007; the zero padding makes names sort by
        // time.
        return File(directory, "%013d-%04d".format(System.currentTimeMillis(), sequence++ % 10000)).also { current = it }
    }

    /** The oldest pending file that is not in [lockedFiles], or null. */
    @Synchronized
    fun nextBatchFile(lockedFiles: Set<File>): File? {
        val files = directory.listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }
        // The current file goes last, so it can keep growing while older ones are taken.
        val next = files.firstOrNull { it !in lockedFiles && it != current }
            ?: current?.takeIf { it in files && it !in lockedFiles } ?: return null
        // A handed-out file stops being current, so the next write starts a new one.
        if (next == current) current = null
        return next
    }
}

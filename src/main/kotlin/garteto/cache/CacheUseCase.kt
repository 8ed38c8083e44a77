/*
 * Keeps bitmaps in an in-memory map, keyed by resource id and guarded by the map's own lock. File
 * entries go through the writer, reader and eraser. The two direct file loads first turn the
 * directory id into a path through directoryProvider.
 */
package garteto.cache

import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder
import com.ixmebex.studio.impl.setup.useCase.MemoryInfoHolder
import garteto.bitmap.BitmapResult
import garteto.bitmap.BitmapSource
import garteto.bitmap.CacheResult
import garteto.directory.DirectoryProvider
import garteto.storage.DataEraser
import garteto.storage.DataReader
import garteto.storage.DataWriter
import garteto.storage.InfoReader

/** Keeps bitmaps in memory by resource id, or as files through the file storage. */
class CacheUseCase(
    private val writer: DataWriter,
    private val reader: DataReader,
    private val eraser: DataEraser,
    private val infoReader: InfoReader<FileInfoHolder>,
    private val directoryProvider: DirectoryProvider,
) {
    /**
     * One entry per resource id; saving again under the same id replaces the earlier bitmap.
     */
    private val memory = HashMap<String, BitmapResult>()

    suspend fun saveToMemory(scale: BitmapSource, info: MemoryInfoHolder) {
        // The stored result holds the source's bitmap object itself.
        synchronized(memory) { memory[info.resourceId] = BitmapResult(scale.bitmap) }
    }

    suspend fun saveToFile(scale: BitmapSource, info: FileInfoHolder) = writer.save(scale, info)

    /**
     * Null when nothing was saved under this resource id.
     */
    suspend fun loadFromMemory(info: MemoryInfoHolder): CacheResult? = synchronized(memory) { memory[info.resourceId] }

    suspend fun loadFile(info: FileInfoHolder): CacheResult? = reader.load(info)

    /** Decoded straight from the file, bypassing the data store. */
    suspend fun loadBitmapFile(info: FileInfoHolder): CacheResult? = infoReader.decode(resolved(info))

    /**
     * Reads from the resolved path, not through the data reader.
     */
    suspend fun loadPreloaded(info: FileInfoHolder): CacheResult? = infoReader.loadFromPath(resolved(info))

    suspend fun deleteDirectory(directoryId: String) = eraser.deleteDirectory(directoryId)

    /**
     * Keeps childId but puts the directory's path where its id was.
     */
    private fun resolved(info: FileInfoHolder) = FileInfoHolder(directoryProvider.getPath(info.directoryId), info.childId)
}

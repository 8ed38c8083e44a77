package garteto.storage

import garteto.bitmap.BitmapResult
import garteto.bitmap.BitmapSource
import garteto.bitmap.CacheResult
import garteto.cache.InfoData

/** Reads an entry given by a holder whose directory is a path. */
interface InfoReader<T> {
    /**
     * Unlike loadFromPath, decode does not suspend; null means no result.
     */
    fun decode(infoData: T): BitmapResult?
    suspend fun loadFromPath(info: T): CacheResult?
}

interface DataWriter {
    suspend fun save(scale: BitmapSource, info: InfoData)
}

interface DataReader {
    suspend fun load(info: InfoData): CacheResult?
}

interface DataEraser {
    suspend fun delete(info: InfoData)
    /**
     * Removes a whole directory by id, beyond the single entry that delete removes.
     */
    suspend fun deleteDirectory(directoryId: String)
}

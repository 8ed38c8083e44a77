/*
 * Reads, writes and removes bitmap files named by a FileInfoHolder's directory and child. load,
 * save and delete first turn directoryId into a path through the directory provider. decode and
 * loadFromPath use directoryId as the directory path itself. loadBitmap and saveBitmap go through
 * the scoped data store under "Main Scope", keyed by the file's absolute path, while decode reads
 * the file directly with BitmapFactory. IO errors from the store are logged and become a null
 * result or a silent no-op.
 */
package com.ixmebex.studio.impl.setup.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder
import com.renlenex.logger.PALog
import com.renlenex.studio.editor.core.CacheableBitmap
import java.io.File
import java.io.IOException
import garteto.bitmap.BitmapResult
import garteto.bitmap.BitmapSource
import garteto.bitmap.CacheResult
import garteto.cache.InfoData
import garteto.datastore.ScopedDataStore
import garteto.directory.DirectoryProvider
import garteto.files.FileService
import garteto.storage.DataEraser
import garteto.storage.DataReader
import garteto.storage.DataWriter
import garteto.storage.InfoReader

class FileDataStorageRepo(
    val fileService: FileService,
    val directoryProvider: DirectoryProvider,
    val paDataStore: ScopedDataStore<CacheableBitmap>
) : InfoReader<FileInfoHolder>, DataWriter, DataReader, DataEraser {

    /**
     * Returns null when BitmapFactory cannot decode the file, for example if it is missing or not
     * an image.
     */
    override fun decode(infoData: FileInfoHolder): BitmapResult? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false //true only if we want just the bounds.
            // Keeps the pixel size as stored instead of scaling it by screen density.
            inScaled = false
            inMutable = true
        }
        val bmp = BitmapFactory.decodeFile(
            File(
                infoData.directoryId,
                infoData.childId
            ).absolutePath, options
        ) ?: return null
        return BitmapResult(bmp)
    }

    override suspend fun loadFromPath(info: FileInfoHolder): CacheResult? {
        return loadBitmap(File(info.directoryId, info.childId))
    }

    override suspend fun load(info: InfoData): CacheResult? {
        // Precondition: info must be a FileInfoHolder, or the cast throws ClassCastException.
        info as FileInfoHolder
        val directory = directoryProvider.getPath(info.directoryId)
        return loadBitmap(File(directory, info.childId))
    }

    override suspend fun delete(info: InfoData) {
        info as FileInfoHolder
        val directory = directoryProvider.getPath(info.directoryId)
        val file = File(directory, info.childId)
        fileService.deleteFiles(file)
    }

    override suspend fun deleteDirectory(directoryId: String) {
        val directory = File(directoryProvider.getPath(directoryId))
        fileService.deleteDirectories(directory)
    }

    override suspend fun save(scale: BitmapSource, info: InfoData) {
        info as FileInfoHolder
        val directory = directoryProvider.getPath(info.directoryId)
        val file = File(directory, info.childId)
        saveBitmap(scale.bitmap, file)
    }

    /**
     * Only IOException is caught and mapped to null; other exceptions from the store propagate to
     * the caller.
     */
    suspend fun loadBitmap(file: File): BitmapResult? {
        try {
            val bitmap = paDataStore.read("Main Scope", file.absolutePath).readBitmap()
            return BitmapResult(bitmap)
        } catch (e: IOException) {
            PALog.logException(e)
            return null
        }
    }

    suspend fun saveBitmap(bitmap: Bitmap, file: File) {
        try {
            // A failed write is only logged, so the caller cannot tell that nothing was saved.
            paDataStore.write(CacheableBitmap(bitmap, file, false), "Main Scope", file.absolutePath)
        } catch (e: IOException) {
            PALog.logException(e)
        }
    }

}

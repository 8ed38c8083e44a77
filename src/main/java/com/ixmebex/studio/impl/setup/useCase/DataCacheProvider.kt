/*
 * Routes save, load and directory deletion to the memory or file methods of the cache use case,
 * based on the mutable cacheOption, which defaults to MEMORY. The info argument must match the
 * chosen option, MemoryInfoHolder for MEMORY and FileInfoHolder for FILE, or the cast throws.
 */
package com.ixmebex.studio.impl.setup.useCase

import garteto.bitmap.BitmapSource
import garteto.cache.CacheUseCase
import garteto.cache.InfoData

class DataCacheProvider @JvmOverloads constructor(
    var cacheOption: CacheOption = CacheOption.MEMORY,
    val cacheUseCase: CacheUseCase
) {

    suspend fun save(scale: BitmapSource, info: InfoData) {
        when (cacheOption) {
            CacheOption.MEMORY -> cacheUseCase.saveToMemory(scale, info as MemoryInfoHolder)
            CacheOption.FILE -> cacheUseCase.saveToFile(scale, info as FileInfoHolder)
        }
    }

    /**
     * In FILE mode bitmap takes precedence, so usePreload is ignored when bitmap is true; a null
     * result from the use case gives null.
     */
    suspend fun <TC> load(info: InfoData, bitmap: Boolean, usePreload: Boolean = false): TC? {
        return if (cacheOption == CacheOption.MEMORY) {
            cacheUseCase.loadFromMemory(info as MemoryInfoHolder)
        } else {
            if (bitmap) {
                cacheUseCase.loadBitmapFile(info as FileInfoHolder)
            } else {
                if (usePreload) {
                    cacheUseCase.loadPreloaded(info as FileInfoHolder)
                } else {
                    cacheUseCase.loadFile(info as FileInfoHolder)
                }
            }
        }?.value() as? TC
    }

    /**
     * Only FILE mode supports this; MEMORY throws ClassNotFoundException.
     */
    suspend fun deleteDirectory(directoryId: String) {
        when (cacheOption) {
            CacheOption.FILE -> cacheUseCase.deleteDirectory(directoryId)
            else -> throw ClassNotFoundException("Cannot delete directory from Memory")
        }
    }
}

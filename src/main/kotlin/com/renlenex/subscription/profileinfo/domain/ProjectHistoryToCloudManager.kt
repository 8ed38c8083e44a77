package com.renlenex.subscription.profileinfo.domain

import garteto.n60.InMemoryMyFilesStorage
import garteto.subscription.StorageInfo

/** The user's cloud storage as the profile shows it: the bytes of the stored files, of the quota. */
class ProjectHistoryToCloudManager(private val storage: InMemoryMyFilesStorage) {
    fun getStorageInfo(): StorageInfo {
        // Summed while holding the list's lock. A file with no numeric "size" counts as 0.
        val used = synchronized(storage.files) { storage.files.sumOf { it.optLong("size") } }
        return StorageInfo(used, storage.quotaBytes, null)
    }
}

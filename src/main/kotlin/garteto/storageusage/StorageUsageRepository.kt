/*
 * Reports cloud storage usage, read from the in-memory My Files storage only while the device is
 * connected (else a no-network failure), and its whole percentage of the limit.
 */
package garteto.storageusage

import android.content.Context
import com.renlenex.model.exception.RenleNexNoNetworkException
import garteto.n60.InMemoryMyFilesStorage
import garteto.network.NetworkUtils
import garteto.result.DataResult
import garteto.storage.StorageUsageModel

/** The user's cloud storage usage. */
internal interface StorageUsageRepository {
    suspend fun getStorageUsage(): DataResult<StorageUsageModel>

    fun calculateUsagePercent(usage: StorageUsageModel): Int

    /** The usage assumed when it can't be had. */
    fun getDefaultUsagePercent(): Int
}

internal class RealStorageUsageRepository(private val context: Context, private val storage: InMemoryMyFilesStorage) : StorageUsageRepository {
    override suspend fun getStorageUsage(): DataResult<StorageUsageModel> =
        if (NetworkUtils.isConnected(context)) DataResult.Success(storage.storageUsage()) else DataResult.Failure(RenleNexNoNetworkException())

    /**
     * A limit of zero or less counts as 100; else the division truncates (750 of 1000 gives 75),
     * and usage over the limit gives more than 100.
     */
    override fun calculateUsagePercent(usage: StorageUsageModel) =
        if (usage.limit <= 0) 100 else (usage.totalUsage * 100 / usage.limit).toInt()

    override fun getDefaultUsagePercent() = 0
}

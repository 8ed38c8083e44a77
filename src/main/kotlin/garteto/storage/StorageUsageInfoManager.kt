package garteto.storage

import garteto.result.DataResult
import garteto.storageusage.StorageUsageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The user's storage usage for a screen: read again on [refresh], each reading handed to [usageFlow]. */
internal class StorageUsageInfoManager(private val repository: StorageUsageRepository, private val scope: CoroutineScope) {
    /**
     * Replay 1: a collector that arrives late gets the last reading at once.
     */
    private val usage = MutableSharedFlow<StorageUsageModel>(replay = 1)

    fun usageFlow(): Flow<StorageUsageModel> = usage

    fun refresh() {
        // A failed read emits nothing, so collectors keep the previous reading.
        scope.launch { (repository.getStorageUsage() as? DataResult.Success)?.let { usage.emit(it.value) } }
    }
}

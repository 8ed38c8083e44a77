package garteto.storage

import garteto.serialization.SerializedName

/**
 * Model that helps to parse the user storage usage params
 *
 */
internal data class StorageUsageModel (
    @SerializedName("totalStorageSizeInBytes")
    val totalUsage : Long = 0L,
    @SerializedName("storageLimitSizeInBytes")
    val limit : Long = 0L
)

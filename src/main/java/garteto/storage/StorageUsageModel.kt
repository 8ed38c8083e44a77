package garteto.storage

import com.google.gson.annotations.SerializedName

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

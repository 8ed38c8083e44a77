package com.renlenex.userProjects.api.storageUsageInfo.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The storage benefits popup shown to subscribers when the editor opens: its texts for each billing period and usage range. */
data class AutoSaveStorageInfoConfig(
    @SerializedName("interval_days") val intervalDays: Int = 0,
    @SerializedName("max_show_count") val maxShowCount: Int = 0,
    val ranges: List<StorageInfoPerRange> = emptyList(),
) {
    /**
     * One row per billing period and usage band, from minPercent to maxPercent; title and message
     * may be absent.
     */
    @Parcelize
    data class StorageInfoPerRange(
        val period: String,
        @SerializedName("min_percent") val minPercent: Int,
        @SerializedName("max_percent") val maxPercent: Int,
        val title: String? = null,
        val message: String? = null,
    ) : Parcelable
}

package garteto.autosave

import com.renlenex.userProjects.api.storageUsageInfo.config.AutoSaveStorageInfoConfig

/**
 * Both ends of a range are inclusive; the first matching range wins, else null.
 */
class AutoSaveStorageInfoManager {
    /** The config's range for the billing [period] that holds [percent], if any. */
    fun getStorageInfoPerRange(period: String, config: AutoSaveStorageInfoConfig, percent: Int) =
        config.ranges.firstOrNull { it.period == period && percent in it.minPercent..it.maxPercent }
}

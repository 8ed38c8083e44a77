/*
 * Reads two remote settings. The first is a map keyed by subscription status, parsed with a Gson
 * TypeToken so that the generic value type is kept. The second is a single config object parsed by
 * its class.
 */
package garteto.storageconfig

import com.google.gson.reflect.TypeToken
import com.renlenex.userProjects.api.storageUsageInfo.config.AutoSaveStorageInfoConfig
import com.renlenex.userProjects.api.storageUsageInfo.config.StorageUsageConfig
import garteto.settings.RemoteSettings

/** The `storage_usage_config` setting (the storage settings of each subscription status) and the `auto_save_storage_info_config` one. */
class StorageUsageConfigProvider(private val settings: RemoteSettings) {
    /**
     * Null when the setting or the status key is absent.
     */
    fun getStorageUsageConfig(subscriptionStatus: String): StorageUsageConfig? =
        settings.getSetting<Map<String, StorageUsageConfig>>("storage_usage_config", object : TypeToken<Map<String, StorageUsageConfig>>() {}.type)
            ?.get(subscriptionStatus)

    /**
     * A disabled upload touch point comes back as null, the same as a missing one.
     */
    fun getUploadTouchPointConfig(subscriptionStatus: String): StorageUsageConfig.UploadTouchPoint? =
        getStorageUsageConfig(subscriptionStatus)?.uploadTouchPoint?.takeIf { it.enabled }

    fun getConfig(): AutoSaveStorageInfoConfig? =
        settings.getSetting("auto_save_storage_info_config", AutoSaveStorageInfoConfig::class.java)
}

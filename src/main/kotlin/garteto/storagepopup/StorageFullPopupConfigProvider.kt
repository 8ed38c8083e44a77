package garteto.storagepopup

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig
import garteto.settings.RemoteSettings

/** The `storage_full_popup_config` setting, else the defaults: once a day, when the editor opens. */
class StorageFullPopupConfigProvider(private val settings: RemoteSettings) {
    /**
     * Read on every call, so a changed setting shows the next time; a null setting gives
     * StorageFullPopupConfig()'s defaults.
     */
    fun getConfig(): StorageFullPopupConfig =
        settings.getSetting("storage_full_popup_config", StorageFullPopupConfig::class.java) ?: StorageFullPopupConfig()
}

package garteto.update

import com.renlenex.update.ForceUpdateSettings

/** The settings' force-update section as the prompt reads it. */
class ForceUpdateSettingsMapper {
    /**
     * updateType comes before marketUrl here, unlike in ForceUpdateConfig; keep the argument
     * order.
     */
    fun map(config: ForceUpdateConfig): ForceUpdateSettings = ForceUpdateSettings(
        config.updateType,
        config.marketUrl,
        config.message,
        config.numberOfReminders,
        config.graphicsUrl,
        config.title,
        config.showFrequency,
    )
}

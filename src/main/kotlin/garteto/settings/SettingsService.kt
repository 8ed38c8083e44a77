package garteto.settings

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renlenex.subscription.ads.entities.CreditRewardInfo
import garteto.update.ForceUpdateConfig

/** The app's settings, read from the settings JSON that [settingsJson] gives (null when there is none). */
class SettingsService(private val settingsJson: () -> String?) {
    private val gson = Gson()

    /**
     * Parsed once, on first use, so later changes to the source go unseen; a null source makes
     * every getter return false, null or an empty list.
     */
    private val settings: JsonObject? by lazy {
        settingsJson()?.let { gson.fromJson(it, JsonObject::class.java) }
    }

    /** The "force_update" section, or null when the settings have none. */
    /** Whether folders can be made public (setting `public_folders_enabled`). */
    fun isPublicFoldersEnabled(): Boolean = settings?.get("public_folders_enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean == true

    /**
     * A value that is not an object, such as a string, gives null without a parse attempt.
     */
    fun provideForceUpdateSettings(): ForceUpdateConfig? =
        settings?.get("force_update")?.takeIf { it.isJsonObject }?.let { gson.fromJson(it, ForceUpdateConfig::class.java) }

    /** The "credit_reward" section: the credit-reward popup's screens and ads, or null when there is none. */
    fun provideCreditReward(): CreditRewardInfo? =
        settings?.get("credit_reward")?.takeIf { it.isJsonObject }?.let { gson.fromJson(it, CreditRewardInfo::class.java) }

    /** The "experiments" list: each experiment's name with its variant. */
    fun provideExperiments(): List<Option> =
        settings?.getAsJsonArray("experiments")?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }
            ?.map { Option(it.get("name")?.asString.orEmpty(), it.get("variant")?.asString) }
            .orEmpty()
}

package garteto.settings

import com.google.gson.annotations.SerializedName

/** The tiers paywall's settings ("tiers_paywall_settings"): whether the upsell tier is on, and the tool groups only pro unlocks. */
data class TiersSettings(
    @SerializedName("upsell_enabled") val upsellEnabled: Boolean?,
    @SerializedName("pro_tool_groups") val proToolGroups: List<String>?,
)

/**
 * Null settings or a null flag mean off; only an explicit true turns it on.
 */
fun tiersUpsellFeatureEnabled(settings: TiersSettings?): Boolean = settings?.upsellEnabled == true

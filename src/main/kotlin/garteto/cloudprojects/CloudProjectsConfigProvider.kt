package garteto.cloudprojects

import com.google.gson.annotations.SerializedName
import garteto.settings.RemoteSettings

/**
 * Whether cloud projects are on: the `cloud_projects_config` setting, on unless the settings turn it off; and whether
 * a full storage offers the subscription instead of the storage popup (off unless the settings turn it on).
 */
class CloudProjectsConfigProvider(private val settings: RemoteSettings) {
    private class Config(val enabled: Boolean = true, @SerializedName("subscription_upsell_enabled") val subscriptionUpsellEnabled: Boolean = false)

    /**
     * Read on every call rather than kept.
     */
    private fun config() = settings.getSetting<Config>("cloud_projects_config", Config::class.java)

    /**
     * With no setting, cloud projects are on.
     */
    fun isEnabled(): Boolean = config()?.enabled ?: true

    fun isCloudProjectsEnabled(): Boolean = isEnabled()

    /**
     * With no setting, the upsell stays off.
     */
    fun isSubscriptionUpsellEnabled(): Boolean = config()?.subscriptionUpsellEnabled ?: false
}

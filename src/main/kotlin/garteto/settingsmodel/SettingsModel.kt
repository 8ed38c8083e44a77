package garteto.settingsmodel

import com.google.gson.JsonElement

/** A preview of the settings that a request is made for: the app part that is previewed. */
class SettingsPreview(val target: String?)

/** What the caller asks remote settings for: an optional preview. */
class SettingsParams(val preview: SettingsPreview? = null)

/** One settings request: its id and the preview that it is made for. */
class SettingsRequestParams(val id: String, val preview: SettingsPreview?)

/** Who the settings are loaded for: the request, the device and the country. */
data class SettingsQuery(val params: SettingsRequestParams, val deviceId: String, val countryCode: String?)

/**
 * The server request: the query, the subscription status, whether settings are already applied, whether the server
 * must send them afresh (none are cached), the applied settings' tag and time, and local overrides.
 */
class SettingsRequest(
    val query: SettingsQuery,
    val subscriptionStatus: String,
    val isApplied: Boolean,
    val forceRefresh: Boolean,
    val settingsTag: String?,
    val timestamp: Long,
    val overrides: JsonElement?,
)

/** Settings as loaded: their values, whether they are to be applied, their tag, country, and whether and when cached. */
class SettingsResult(
    val appliedState: JsonElement,
    val isApplied: Boolean,
    val settingsTag: String? = null,
    val countryCode: String? = null,
    val isCached: Boolean = false,
    val timestamp: Long = 0,
)

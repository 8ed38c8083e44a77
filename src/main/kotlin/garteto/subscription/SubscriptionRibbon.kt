package garteto.subscription

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import garteto.settings.RemoteSettings
import java.io.InputStream
import java.io.InputStreamReader

/** A screen's subscription ribbon: its text, colours and the link it opens. */
data class RibbonResult(
    @SerializedName("text") val text: String,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("link") val link: String? = null,
)

/** Whether ribbons show at all. */
data class RibbonState(@SerializedName("enabled") val isEnabled: Boolean)

/** The ribbons of the settings ("subscription_ribbon_data_sf"): whether they show, and the ribbon of each screen. */
data class RibbonSettings(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("screens") val screens: Map<String, RibbonResult>?,
)

interface SubscriptionRibbonDataSource {
    suspend fun getRibbonState(): RibbonState?

    suspend fun fetchRibbon(screenName: String, params: Map<String, String>): RibbonResult?

    suspend fun fetchRibbonFromStream(params: Map<String, String>, screenName: String, first: InputStream, second: InputStream): RibbonResult?
}

interface SubscriptionRibbonRepository {
    fun isSubscribed(): Boolean?

    suspend fun fetchRibbonState(): RibbonState?

    suspend fun reportNetwork(map: Map<String, String>): RibbonResult?

    suspend fun checkSubscribed(): Boolean?

    fun containsSessionKey(sessionKey: String): Boolean

    fun isProSubscription(): Boolean?

    suspend fun getSubscriptionRibbon(map: Map<String, String>, screensName: String, firstStream: InputStream, secondStream: InputStream): RibbonResult?

    fun addSessionKey(sessionKey: String)
}

/** The ribbons of the settings; where they name none for a screen, the screen's ribbon in either stream of ribbons by screen. */
class SubscriptionRibbonDataSourceImpl(private val remoteSettings: RemoteSettings, private val gson: Gson = Gson()) : SubscriptionRibbonDataSource {
    /**
     * Read again on every call, so a settings change applies at the next fetch; a null setting
     * makes every result null.
     */
    private fun settings() = remoteSettings.getSetting("subscription_ribbon_data_sf", RibbonSettings::class.java)

    /**
     * The state comes back even when ribbons are disabled; it is null only without settings.
     */
    override suspend fun getRibbonState() = settings()?.let { RibbonState(it.isEnabled) }

    /**
     * Disabled ribbons give null even for a screen that the settings list.
     */
    override suspend fun fetchRibbon(screenName: String, params: Map<String, String>) =
        settings()?.takeIf { it.isEnabled }?.screens?.get(screenName)

    /**
     * The second stream is read only when the first has no entry for the screen; an empty first
     * stream reads as null.
     */
    override suspend fun fetchRibbonFromStream(params: Map<String, String>, screenName: String, first: InputStream, second: InputStream) =
        read(first, screenName) ?: read(second, screenName)

    /**
     * use closes the reader and its stream; {"home": {"text": "Go Pro"}} read for "home" gives
     * that ribbon.
     */
    private fun read(stream: InputStream, screenName: String): RibbonResult? =
        InputStreamReader(stream).use { gson.fromJson(it, JsonObject::class.java) }
            ?.get(screenName)?.let { gson.fromJson(it, RibbonResult::class.java) }
}

package garteto.subscription

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.TrialReminderToggleEntity
import kotlinx.coroutines.flow.Flow

/** What a screen is chosen for besides its touch point: the user's subscription as parameters. */
data class OfferScreensResolverParams(val subscriptionMap: Map<String, String> = emptyMap())

/** A full-screen tier video of the settings. */
data class TierVideoScreen(
    @SerializedName("video_url") val videoUrl: String?,
    val title: TextConfig?,
    val button: TextConfig?,
    val action: String?,
)

/** The full-screen tier videos by touch point ("tier_video_screen_data_sf"). */
data class TierVideoScreenConfig(val screens: Map<String, TierVideoScreen>?, @SerializedName("default_screen") val defaultScreen: String?)

/** The full-screen tier video that a screen plays. */
data class SubscriptionScreenData(val videoUrl: String, val title: TextConfig, val button: TextConfig, val action: String?)

/** The reminder half screen: its title and text, its button, and the trial-reminder toggle's texts. */
data class ReminderHalfScreenData(
    val title: TextConfig,
    val description: TextConfig,
    val button: TextConfig,
    val reminderToggle: TrialReminderToggleEntity?,
)

interface SubscriptionFullscreenVideoRepo {
    /**
     * Each item has a video URL, title and button, though in TierVideoScreen each of these may be
     * missing.
     */
    fun getFullscreenVideoData(touchPoint: String, offerScreensResolverParams: OfferScreensResolverParams): Flow<SubscriptionScreenData>
}

interface SubscriptionReminderHalfScreenRepo {
    /**
     * Suspends before handing back the flow, unlike the video repo, whose flow comes at once.
     */
    suspend fun getReminderHalfScreen(touchPoint: String, offerScreensResolverParams: OfferScreensResolverParams): Flow<ReminderHalfScreenData>
}

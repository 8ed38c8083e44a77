/*
 * Holds the settings models of the reminder half screens, which are keyed by touch point and have
 * a default screen name, together with two mappers that turn settings data into the screens' data
 * classes. Each mapper puts an empty TextConfig in place of a missing text, so the screens never
 * receive a null title, description or button.
 */
package garteto.offerscreen

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.TrialReminderToggleEntity
import garteto.subscription.Mapper
import garteto.subscription.ReminderHalfScreenData
import garteto.subscription.SubscriptionScreenData
import garteto.subscription.TierVideoScreen

/** A reminder half screen of the settings. */
data class TierVideoAlertScreen(
    val title: TextConfig?,
    val description: TextConfig?,
    val button: TextConfig?,
    @SerializedName("reminder_toggle") val reminderToggle: TrialReminderToggleEntity?,
)

/** The reminder half screens by touch point ("tier_video_alert_data_sf"). */
data class TierVideoAlertConfig(val screens: Map<String, TierVideoAlertScreen>?, @SerializedName("default_screen") val defaultScreen: String?)

/** Missing texts show as empty. */
object FullscreenVideoDataMapper : Mapper<TierVideoScreen, SubscriptionScreenData> {
    /**
     * A missing video URL becomes an empty string, and action is passed through as it is, null
     * included.
     */
    override fun map(input: TierVideoScreen) = SubscriptionScreenData(
        input.videoUrl.orEmpty(), input.title ?: TextConfig.createEmpty(), input.button ?: TextConfig.createEmpty(), input.action
    )
}

object ReminderHalfScreenDataMapper : Mapper<TierVideoAlertScreen, ReminderHalfScreenData> {
    /**
     * reminderToggle is handed on unchanged, so a missing toggle stays null in the screen data.
     */
    override fun map(input: TierVideoAlertScreen) = ReminderHalfScreenData(
        input.title ?: TextConfig.createEmpty(),
        input.description ?: TextConfig.createEmpty(),
        input.button ?: TextConfig.createEmpty(),
        input.reminderToggle,
    )
}

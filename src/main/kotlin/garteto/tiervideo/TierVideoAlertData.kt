package garteto.tiervideo

import com.google.gson.annotations.SerializedName

/** The setting `tier_video_alert_data`: the tier video alert's four items. */
class TierVideoAlertData(
    @SerializedName("first_item") val firstItem: TierVideoAlertItem? = null,
    @SerializedName("second_item") val secondItem: TierVideoAlertItem? = null,
    @SerializedName("third_item") val thirdItem: TierVideoAlertItem? = null,
    @SerializedName("fourth_item") val fourthItem: TierVideoAlertItem? = null,
)

/** An item of the tier video alert: its video and title. */
data class TierVideoAlertItem(@SerializedName("video_url") val videoUrl: String = "", val title: String = "") {
    /**
     * Lets callers treat every item as present: a null item, as when the setting lacks it, becomes
     * an empty video URL and title.
     */
    companion object {
        /** A missing item shows as an empty one. */
        fun map(item: TierVideoAlertItem?): TierVideoAlertItem = item ?: TierVideoAlertItem()
    }
}

package garteto.tooltip

import com.google.gson.annotations.SerializedName

/** A tooltip's look in the settings. */
data class SmartToolTipStyle(
    @SerializedName("border_color") val borderColor: String?,
    @SerializedName("auto_close") val autoClose: Boolean?,
    val gravity: String?,
)

/** What a tooltip says, and how it looks. */
data class SmartToolTipContent(val text: String?, val style: SmartToolTipStyle?)

/** A smart-suggestion tooltip of the settings ("smart_suggestion_ribbon_config"), for free and subscribed users. */
data class SmartToolTipModel(
    val id: String,
    val action: String?,
    @SerializedName("show_count") val showCount: Int?,
    @SerializedName("free_content") val freeContent: SmartToolTipContent,
    @SerializedName("subscribed_content") val subscribedContent: SmartToolTipContent,
)

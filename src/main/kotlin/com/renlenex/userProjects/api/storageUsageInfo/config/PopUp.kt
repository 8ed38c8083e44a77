package com.renlenex.userProjects.api.storageUsageInfo.config

import com.google.gson.annotations.SerializedName

/** A storage popup's texts from the settings (each may be left to the app's own) and whether it opens the offer screen instead. */
data class PopUp(
    val type: Type,
    val title: String? = null,
    val message: String? = null,
    @SerializedName("positive_button_text") val positiveButtonText: String? = null,
    @SerializedName("negative_button_text") val negativeButtonText: String? = null,
    @SerializedName("show_subscription_offer") val showSubscriptionOffer: Boolean = false,
) {
    /**
     * Gson reads "storage_full" as STORAGE_FULL; an unknown type string reads as null.
     */
    enum class Type { @SerializedName("storage_full") STORAGE_FULL }
}

/** The storage settings of one subscription status: its popups, and the bottom sheet shown at an upload instead of them. */
data class StorageUsageConfig(
    @SerializedName("pop_ups") val popUps: List<PopUp>? = null,
    @SerializedName("upload_touch_point") val uploadTouchPoint: UploadTouchPoint? = null,
) {
    /**
     * enabled defaults to true, so an upload_touch_point given without it turns the sheet on.
     */
    data class UploadTouchPoint(val enabled: Boolean = true)
}

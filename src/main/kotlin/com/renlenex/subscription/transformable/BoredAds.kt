package com.renlenex.subscription.transformable

import android.view.View
import com.google.gson.annotations.SerializedName

/** The bored-ads offer of the settings: a video, or a poster in its place, and the trial text shown or not ("true"). */
data class DynamicBoredAdsConfig(
    @SerializedName("show_image") val showImage: String?,
    @SerializedName("show_trial_visible") val showTrialVisible: String?,
    @SerializedName("video_width") val videoWidth: Int,
    @SerializedName("video_height") val videoHeight: Int,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("trial_text") val trialText: String?,
)

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Same as show().
 */
fun View.visible() = show()

fun View.hide() {
    // INVISIBLE keeps the view's space in the layout; gone() gives it up.
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

package garteto.subscriptionmodel

import com.google.gson.annotations.SerializedName

/** A plan button of the trial rundown; the second-trial texts replace its own for users eligible to a second free trial. */
data class TrialRundownOffer(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("radio_group_id") private val radioGroup: String? = null,
    @SerializedName("plans") private val planIds: List<String>? = null,
    @SerializedName("second_trial_title") private val secondTitle: String? = null,
    @SerializedName("second_trial_subtitle") private val secondSubtitle: String? = null,
) {
    fun radioGroupId(): String? = radioGroup
    /**
     * Null when the settings list no plans for this button.
     */
    fun plans(): List<String>? = planIds
    fun secondTrialTitle(): String? = secondTitle
    fun secondTrialSubtitle(): String? = secondSubtitle

    companion object {
        /**
         * Only title and subtitle change. The second-trial fields and plans are kept, so the
         * button still reads its second-trial texts afterwards.
         */
        fun withSecondTrialTexts(button: TrialRundownOffer, title: String?, subtitle: String?) =
            button.copy(title = title, subtitle = subtitle)
    }
}

package garteto.subscriptiondomain

import com.google.gson.annotations.SerializedName

/** The offer screens' settings: the radio-button groups whose plans may offer a second free trial. */
data class OfferScreenConfig(
    @SerializedName("second_free_trial_groups") val secondFreeTrialGroups: List<String>? = null,
)

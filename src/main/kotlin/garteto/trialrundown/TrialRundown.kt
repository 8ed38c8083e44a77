package garteto.trialrundown

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig
import garteto.subscriptionmodel.TrialRundownOffer

/** The trial-rundown offers of the settings, by key; [defaultOfferKey] names the one for touch points without their own. */
data class TrialRundownResponse(
    @SerializedName("default_offer_key") val defaultOfferKey: String?,
    @SerializedName("offers") val offers: Map<String, TrialRundown>?,
)

/** One trial-rundown offer: its title, the steps of the trial, and the plan that the trial leads to. */
data class TrialRundown(
    @SerializedName("title") val title: TextConfig?,
    @SerializedName("steps") val steps: List<TrialRundownStep>?,
    @SerializedName("plan") val plan: TrialRundownPlan?,
)

/**
 * One step of the trial's timeline; either text may be missing.
 */
data class TrialRundownStep(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
)

/**
 * The buttons may be null when the settings give none, while TrialRundownEntity takes non-null
 * lists, so a null must be replaced before building it.
 */
data class TrialRundownPlan(@SerializedName("buttons") val buttons: List<TrialRundownOffer>?)

/** The rundown as the screen shows it. */
data class TrialRundownEntity(
    val textConfig: TextConfig?,
    val steps: List<TrialRundownStep>,
    val offers: List<TrialRundownOffer>,
)

package com.renlenex.subscription

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig
import garteto.subscriptionmodel.TrialRundownOffer
import garteto.tiers.TierItem

/** The goldie offer of a touch point: its title and the plans of its tiers. */
data class Goldie(val title: TextConfig?, val tiers: List<TrialRundownOffer>?)

/**
 * The cycle offer of a touch point: its title, the plans billed monthly and yearly, the period tabs, the free-trial
 * toggle, the close button, the colours, the plan ("pro", "plus", "old_gold") and the button text and description of each package.
 */
data class Tiers(
    val title: TextConfig?,
    val monthly: List<TrialRundownOffer>?,
    val yearly: List<TrialRundownOffer>?,
    val tabs: List<TierItem>? = null,
    @SerializedName("free_trial_toggle") val freeTrialToggle: SubscriptionFreeTrialToggle? = null,
    @SerializedName("close_button") val closeButton: SubscriptionCloseButton? = null,
    val plan: String? = null,
    @SerializedName("button_titles") val buttonTitles: Map<String, String>? = null,
    val descriptions: Map<String, String>? = null,
    /** By name: "pro", "plus", "old_gold", "price", "title" ("#RRGGBB"). */
    val colors: Map<String, String>? = null,
)

package com.renlenex.subscription

import com.renlenex.subscription.TextConfig
import garteto.subscriptionmodel.TrialRundownOffer

/** The goldie offer of a touch point: its title and the plans of its tiers. */
data class Goldie(val title: TextConfig?, val tiers: List<TrialRundownOffer>?)

/** The cycle offer of a touch point: its title, and the plans billed monthly and yearly. */
data class Tiers(val title: TextConfig?, val monthly: List<TrialRundownOffer>?, val yearly: List<TrialRundownOffer>?)

package garteto.tiers

import com.renlenex.subscription.entity.RadioBoxDS

/** The plans of one billing period of the cycle offer, with the button text and description of each package id. */
data class TiersData2(
    val products: List<RadioBoxDS>?,
    val monthlyPackageId: String?,
    val yearlyPrices: Map<String, String>,
    val monthlyPrices: Map<String, String>,
    val descriptions: Map<String, String>,
)

/** A tab of the cycle offer's period switcher ("monthly", "yearly"). */
data class TierItem(val id: String, val title: String?, val selected: Boolean)

package com.renlenex.subscription.ads.entities

import garteto.ads.AdsConfig
import garteto.creditreward.CreditRewardState

/**
 * The credit-reward popup as the settings describe it: its [screens], the order of their ids in [screenIds] (the
 * first is the offer, the second the screen shown once credits are gained), and where its ads may run.
 */
data class CreditRewardInfo(
    val ads: AdsConfig?,
    val screenIds: List<String>?,
    val screens: List<CreditRewardState>?,
)

// Stand-in for AppLovin's Google mediation adapter (an ad network, not rebuilt here): a.a is told of a reward earned
// on a rewarded ad of [placement]; with no ad network nothing is earned.
package com.applovin.mediation.adapters

import com.google.android.gms.ads.rewarded.RewardItem

class GoogleMediationAdapter {
    companion object {
        @JvmStatic
        fun a(adapter: GoogleMediationAdapter, placement: String?, reward: RewardItem) {
        }
    }
}

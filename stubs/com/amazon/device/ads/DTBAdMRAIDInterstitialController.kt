// Stand-in for the Amazon APS SDK's interstitial MRAID controller (an ad network, not rebuilt here): its posted
// internal task has no ad to act on.
package com.amazon.device.ads

class DTBAdMRAIDInterstitialController {
    companion object {
        @JvmStatic
        fun i(controller: DTBAdMRAIDInterstitialController) {
        }
    }
}
